/*
 * Shows a short tinted no-server-connection snackbar, clears the activity's isConnecting flag and
 * shows its connectionSnackbar; any exception is only printed.
 */
package com.obnovan.bar.driver.activity;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.google.android.material.snackbar.Snackbar;

class NoConnectionSnackbarRunnable implements Runnable {

    /**
     * Holds the callback, not an activity; the activity is reached through its own activity field.
     */
    final NoConnectionCallback activity;

    NoConnectionSnackbarRunnable(NoConnectionCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {


        try {
            Snackbar connectionSB = Snackbar.make(MasterNavigation.masterCoordinator, "عدم ارتباط با سرور", Snackbar.LENGTH_SHORT);

            SnackbarTinter.tintDefault(connectionSB);
            connectionSB.show();
            activity.activity.isConnecting = false;
            activity.activity.connectionSnackbar.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
