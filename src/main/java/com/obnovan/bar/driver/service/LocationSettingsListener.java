/*
 * Dialog button handler that opens the system location-source settings screen. The screen is
 * started through the GpsTracker's context, so that context must be able to launch activities.
 */
package com.obnovan.bar.driver.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
    final GpsTracker tracker;
    LocationSettingsListener(GpsTracker t) {
        this.tracker = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        tracker.context.startActivity(i);
    }
}
