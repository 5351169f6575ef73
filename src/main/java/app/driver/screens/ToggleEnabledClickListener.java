/*
 * Flips aroundHere on each tap and redraws. Unlike GpsToggleListener, it checks no location before
 * setting the flag to true.
 */
package app.driver.screens;

import android.view.View;

class ToggleEnabledClickListener implements View.OnClickListener {

    final LoadAnnouncementFragment owner ;

    ToggleEnabledClickListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onClick(View view) {
        owner.aroundHere = ! owner.aroundHere;
        this.owner.updateCheckBoxes();
    }
}
