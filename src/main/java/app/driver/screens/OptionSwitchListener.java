/*
 * Copies the switch's checked state into the host's receiveAll flag, then has the host redraw its
 * check boxes from the flags.
 */
package app.driver.screens;

import android.widget.CompoundButton;

class OptionSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final LoadAnnouncementFragment host;

    OptionSwitchListener(LoadAnnouncementFragment host)
    {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        host.receiveAll = isChecked;
        host.updateCheckBoxes();
    }
}
