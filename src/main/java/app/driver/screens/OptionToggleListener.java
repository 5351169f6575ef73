/*
 * Flips the host's receiveAll flag on each click, then has the host refresh its check boxes.
 */
package app.driver.screens;

import android.view.View;

class OptionToggleListener implements View.OnClickListener
{
    final LoadAnnouncementFragment host;

    OptionToggleListener(LoadAnnouncementFragment host)
    {
        this.host = host;
    }

    public void onClick(View v)
    {
        host.receiveAll = !host.receiveAll;
        host.updateCheckBoxes();

    }
}
