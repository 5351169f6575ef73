/*
 * Flips the host's myVehicle flag on each click, then has the host refresh its check boxes.
 */
package app.driver.screens;

import android.view.View;

class OptionToggleClickListener implements View.OnClickListener
{
    final LoadAnnouncementFragment host;

    OptionToggleClickListener(LoadAnnouncementFragment host)
    {
        this.host = host;
    }

    public void onClick(View v)
    {
        host.myVehicle = !host.myVehicle;
        host.updateCheckBoxes();

    }
}
