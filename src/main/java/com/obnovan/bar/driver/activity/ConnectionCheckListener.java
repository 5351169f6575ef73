/*
 * Socket listener that runs connectivity checks in a fixed order: internet, then server, then
 * network. It posts a UI-thread runnable for the first check that fails, and does nothing when all
 * three pass.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.ConnectionChecker;
import io.socket.emitter.Emitter;

class ConnectionCheckListener implements Emitter.Listener {

    final MasterNavigation navigation;

    ConnectionCheckListener(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        Log.i("middleware", args[0].toString());

        // Only the first failing check is reported, because each failing branch returns before the
        // next check.
        if (!ConnectionChecker.hasInternet(this.navigation)) {
            Log.i("_check_connection", "no internet" + 1);
            navigation.runOnUiThread(new NoInternetRunnable(this));
            return;
        } else if (!ConnectionChecker.isServerAvailable(navigation)) {
            Log.i("_check_connection", "no server" + 1);
            navigation.runOnUiThread(new NoServerRunnable(this));
            return;
        } else if (ConnectionChecker.isNetworkAvailable(navigation)) {
            return;
        } else {
            Log.i("_check_connection", "no network" + 1);
            navigation.runOnUiThread(new NoNetworkRunnable(this));
        }
    }
}
