/*
 * Passes each click straight to showNumberPlates on the owning VehicleInfoFragment.
 */
package app.driver.screens;

import android.view.View;

class PlateClickListener implements View.OnClickListener {

    final VehicleInfoFragment owner;

    PlateClickListener(VehicleInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showNumberPlates();
    }
}
