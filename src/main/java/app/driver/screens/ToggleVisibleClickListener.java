/*
 * Flips myDestination on each tap, then calls updateCheckBoxes. The destination panel's visibility
 * is left unchanged here.
 */
package app.driver.screens;

import android.view.View;

class ToggleVisibleClickListener implements View.OnClickListener {

    final LoadAnnouncementFragment owner ;

    ToggleVisibleClickListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onClick(View view) {
        owner.myDestination = ! owner.myDestination;
        this.owner.updateCheckBoxes();
    }
}
