/*
 * Click handler on the older install screen that passes its activity to the shared store opener,
 * using the Google Play URIs.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * Opens this app's page in Google Play, or the Play web page when no store app is installed.
 */
class OldGooglePlayClickListener implements View.OnClickListener {

    final InstallActivityOld activity;

    OldGooglePlayClickListener(InstallActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GooglePlayClickListener.openStore(activity, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }
}
