/*
 * Socket event listener that posts a NoConnectionSnackbarRunnable to the activity's UI thread on
 * each event, ignoring the event arguments, and does nothing without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class NoConnectionCallback implements Emitter.Listener {

    final MasterNavigation activity;

    NoConnectionCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new NoConnectionSnackbarRunnable(this)
            );
        }

    }
}
