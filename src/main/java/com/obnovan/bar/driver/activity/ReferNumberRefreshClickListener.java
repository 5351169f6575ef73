package com.obnovan.bar.driver.activity;

import android.view.View;

class ReferNumberRefreshClickListener implements View.OnClickListener {

    final EnterReferNumberActivity activity;

    ReferNumberRefreshClickListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping only shows the vehicle picker; no request is sent here.
        activity.dialogHelper.showVehicleSignUpDialog();
    }
}
