/*
 * Click handler that forwards every click to showKmDialog on the LoadAnnouncementFragment it was
 * built with.
 */
package app.driver.screens;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LoadAnnouncementFragment owner;

    ActionClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.showKmDialog();
    }
}
