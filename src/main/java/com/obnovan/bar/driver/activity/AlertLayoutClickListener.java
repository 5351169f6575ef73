/*
 * Click handler for the download alert strip of the phone-number screen; it passes the activity to
 * the shared store opener with the Google Play URIs.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * The download alert strip opens the store page of the current version of the app.
 */
class AlertLayoutClickListener implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    AlertLayoutClickListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GooglePlayClickListener.openStore(activity, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }
}
