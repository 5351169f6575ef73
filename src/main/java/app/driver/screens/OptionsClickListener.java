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
     * Opens the announcement settings. Unlike the other profile links, it calls statusPanel.na()
     * whatever the origin.
     */
    @Override
    public void onClick(View v) {
        LoadAnnouncementFragment fragment = new LoadAnnouncementFragment();
        FragmentTransaction transaction = this.owner.e().g().a();
        transaction.b(R.id.frame_layout_content, fragment);
        transaction.a();
        HomeFragment.statusPanel.na();
    }
}
