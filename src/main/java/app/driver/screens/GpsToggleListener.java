/*
 * Sets the announcement fragment's aroundHere flag from a switch, then redraws the check boxes.
 * The flag becomes true only when GpsTracker reports that a location is available.
 */
package app.driver.screens;

import android.widget.CompoundButton;

import com.obnovan.bar.driver.service.GpsTracker;

class GpsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final LoadAnnouncementFragment owner;

    GpsToggleListener(LoadAnnouncementFragment loadAnnouncementFragment) {
        this.owner = loadAnnouncementFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean  b) {
        if(b) {
            GpsTracker tracker = new GpsTracker(this.owner.getContext());
            if(tracker.isLocationAvailable()){
                this.owner.aroundHere = true;
            } else {
                // With location off, a message is shown and the flag is forced false even though
                // the switch reported checked. updateCheckBoxes then runs with false.
                this.owner.sourceDialog.showMessage("برای دریافت اعلان های اطراف خود لازم است موقعیت یاب خود را فعال کنید .");
                this.owner.aroundHere = false;
            }
        } else {
            this.owner.aroundHere = false;
        }
        this.owner.updateCheckBoxes();
    }
}
