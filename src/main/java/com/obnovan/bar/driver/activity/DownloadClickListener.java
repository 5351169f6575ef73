/*
 * Click handler on the register screen that hands the activity to the shared store opener, using
 * the Google Play URIs.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * Opens the store page to download the current version of the app.
 */
class DownloadClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    DownloadClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GooglePlayClickListener.openStore(activity, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }
}
