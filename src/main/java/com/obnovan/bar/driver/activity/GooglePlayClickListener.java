/*
 * Launches the store page for this app's package. The instance form serves the install screen with
 * Google Play URIs. The static openStore is the shared opener that every store and update button
 * calls with its own pair of URI prefixes.
 */
package com.obnovan.bar.driver.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in Google Play, or the Play web page when no store app is installed.
 */
public class GooglePlayClickListener implements View.OnClickListener {

    final InstallActivity activity;

    GooglePlayClickListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        openStore(activity, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }

    /**
     * Opens storeUri + package name, falling back to webUri + package name.
     */
    public static void openStore(Context context, String storeUri, String webUri) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
