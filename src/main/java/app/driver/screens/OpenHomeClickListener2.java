/*
 * Opens MyInfoFragment from home, first setting its static savedText to "home". The content frame
 * is replaced with no back stack entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenHomeClickListener2 implements View.OnClickListener {
    final HomeFragment owner;

    OpenHomeClickListener2(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Written before the commit, which runs later, so the value is in place when the new
        // fragment builds its view.
        MyInfoFragment.savedText = "home";
        MyInfoFragment myInfoFragment = new MyInfoFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, myInfoFragment);
        transaction.commit();
    }
}
