/*
 * Flips mySource on each tap and redraws the check boxes. Unlike ShowPanelCheckListener, it leaves
 * the source panel as it is.
 */
package app.driver.screens;

import android.view.View;

class ToggleActiveClickListener implements View.OnClickListener {

    final LoadAnnouncementFragment owner ;

    ToggleActiveClickListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onClick(View view) {
        owner.mySource = ! owner.mySource;
        this.owner.updateCheckBoxes();
    }
}
