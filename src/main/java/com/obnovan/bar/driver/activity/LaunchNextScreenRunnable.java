/*
 * Runs when the splash delay ends and picks the next screen. With nothing cached it opens the
 * install screen; otherwise it opens the main navigation screen and passes along an id taken from
 * a launch link.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.net.Uri;

class LaunchNextScreenRunnable implements Runnable {
    final SplashActivity splashActivity;

    LaunchNextScreenRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent i;
        if (!this.splashActivity.hasCachedItems) {
            i = new Intent(this.splashActivity, InstallActivity.class);
        } else {
            i = new Intent(this.splashActivity, MasterNavigation.class);
            Uri data = this.splashActivity.getIntent().getData();
            if (data != null) {
                String url = data.toString();
                String[] parts = url.split("/");
                // Splitting on slash gives the scheme with its colon, an empty piece, the host,
                // then the path segments, so index 4 is the second path segment. A link with only
                // one path segment has four parts and adds no extras.
                if (parts.length > 4) {
                    String customId = parts[4];
                    i.putExtra("source", "notif_link");
                    i.putExtra("custom_id", customId);
                }
            }
        }
        this.splashActivity.startActivity(i);
        // The splash activity finishes after starting the next screen, so Back from that screen
        // does not return to it.
        this.splashActivity.finish();
    }
}
