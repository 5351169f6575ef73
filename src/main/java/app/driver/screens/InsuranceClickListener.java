package app.driver.screens;

import android.view.View;

/**
 * Forwards any click to VehicleInfoFragment.showVehicleCodes and ignores which view was clicked.
 */
class InsuranceClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;
    InsuranceClickListener(VehicleInfoFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        fragment.showVehicleCodes();
    }
}
