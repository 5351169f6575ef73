/*
 * Click handler on the install screen that hands the activity to the shared store opener, with
 * Bazaar's app URI and its web page as the fallback.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * Opens this app's page in the Bazaar store, or its web page when the store app is missing.
 */
class BazaarClickListener implements View.OnClickListener {

    final InstallActivity activity;

    BazaarClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GooglePlayClickListener.openStore(activity, "bazaar://details?id=", "https://cafebazaar.ir/app/");
    }
}
