/*
 * Profile sheet link that opens MyInfoFragment and records which screen the sheet was opened from.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeNavigationClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    HomeNavigationClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyInfoFragment fragment = new MyInfoFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
        // photoUrl holds the origin marker: "home" or "first" is copied to
        // MyInfoFragment.savedText, which its back handler reads, and that origin's static panel
        // is dismissed; any other value leaves savedText as it was.
        if (ProfileFragment.photoUrl.equals("home")) {
            MyInfoFragment.savedText = "home";
            HomeFragment.statusPanel.dismiss();
        } else if (ProfileFragment.photoUrl.equals("first")) {
            MyInfoFragment.savedText = "first";
            FirstFragment.recordFilter.dismiss();
        }
    }
}
