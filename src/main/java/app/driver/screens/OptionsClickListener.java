/*
 * Click handler on the profile sheet that opens LoadAnnouncementFragment in the content frame.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class OptionsClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    OptionsClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    /**
     * Opens the announcement settings. Unlike the other profile links, it calls statusPanel.dismiss()
     * whatever the origin.
     */
    @Override
    public void onClick(View v) {
        LoadAnnouncementFragment fragment = new LoadAnnouncementFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        // Replaced without a back stack entry, so back does not reopen the profile sheet.
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
        HomeFragment.statusPanel.dismiss();
    }
}
