package app.driver.screens;

import android.view.View;

/**
 * Forwards any click to VehicleInfoFragment.showYearList and ignores which view was clicked.
 */
class InsuranceRefreshListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    InsuranceRefreshListener(VehicleInfoFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        fragment.showYearList();
    }
}
