/*
 * Forwards each click on its view to the owning VehicleInfoFragment's showDatePicker, and keeps no
 * state of its own.
 */
package app.driver.screens;

import android.view.View;

class BimehDateClickListener implements View.OnClickListener{

    final VehicleInfoFragment fragment;

    BimehDateClickListener(VehicleInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
