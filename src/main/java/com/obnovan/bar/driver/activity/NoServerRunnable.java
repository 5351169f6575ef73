/*
 * UI task that shows MasterNavigation's connection banner with the no-server icon and text,
 * reached through a ConnectionCheckListener's navigation field.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;

class NoServerRunnable implements Runnable {
    final ConnectionCheckListener activity;

    NoServerRunnable(ConnectionCheckListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uses the same three views as NoInternetRunnable, so whichever of the two runs last
        // decides what the banner shows.
        this.activity.navigation.connectionLayout.setVisibility(View.VISIBLE);
        this.activity.navigation.connectionIcon.setImageDrawable(this.activity.navigation.getResources().
                getDrawable(R.drawable.icon_no_server));
        this.activity.navigation.connectionText.setText(this.activity.navigation.getResources().
                getString(R.string.no_server));
    }
}
