/*
 * Turns the host's myVehicle flag on only if the driver database holds a vehicle, then has the
 * host refresh its check boxes.
 */
package app.driver.screens;

import android.widget.CompoundButton;

class RegisteredDriverSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    final LoadAnnouncementFragment host;

    RegisteredDriverSwitchListener(LoadAnnouncementFragment host)
    {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            host.pendingAnnouncements = host.driverDb.queryVehicles(null, null);
            // Only the first stored row is checked: no rows, or a first row with an empty vehicle
            // id, count as having no vehicle and show a message.
            if (host.pendingAnnouncements.size() == 0 || host.pendingAnnouncements.get(0).getVehicleId().isEmpty())
            {
                host.sourceDialog.showMessageDialog("رانندۀ گرامی شما خودروی ثبت شده ای ندارید!");
                host.myVehicle = false;
            }
            else
            {
                host.myVehicle = true;
            }
        }
        else
        {
            host.myVehicle = false;
        }
        host.updateCheckBoxes();
    }
}
