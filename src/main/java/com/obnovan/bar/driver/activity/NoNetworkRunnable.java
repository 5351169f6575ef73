/*
 * Runs on the UI thread after ConnectionCheckListener finds no network. It shows the navigation's
 * connection banner with the no-network icon and message.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;

class NoNetworkRunnable implements Runnable {

    final ConnectionCheckListener owner;

    NoNetworkRunnable(final ConnectionCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The banner layout, icon and text are MasterNavigation fields, reached through the
        // listener that posted this runnable.
        final MasterNavigation navigation = this.owner.navigation;
        navigation.connectionLayout.setVisibility(View.VISIBLE);
        navigation.connectionIcon.setImageDrawable(navigation.getResources().getDrawable(R.drawable.icon_no_network));
        navigation.connectionText.setText(navigation.getResources().getString(R.string.no_network));
    }
}
