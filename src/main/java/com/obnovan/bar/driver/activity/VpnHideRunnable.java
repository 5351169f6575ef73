/*
 * Logs that the handler fired and hides the activity's vpnLayout, leaving every other view
 * unchanged.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

class VpnHideRunnable implements Runnable {

    final MasterNavigation activity;

    VpnHideRunnable(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Log.i("_vpn_vpn", "handler");
        activity.vpnLayout.setVisibility(View.GONE);


    }
}
