/*
 * On click, replaces the content frame with a new LoadAnnouncementFragment. No back stack entry is
 * recorded, so the system back action does not return to home through this transaction.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OpenSectionClickListener implements View.OnClickListener {
    final HomeFragment owner;

    OpenSectionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoadAnnouncementFragment loadAnnouncementFragment = new LoadAnnouncementFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, loadAnnouncementFragment);
        transaction.commit();
    }
}
