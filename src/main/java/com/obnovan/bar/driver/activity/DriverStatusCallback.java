/*
 * Socket event listener that posts a DriverStatusRunnable carrying the event arguments to the
 * activity's UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class DriverStatusCallback implements Emitter.Listener {

    final MasterNavigation activity;
    DriverStatusCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new DriverStatusRunnable(this, args)
            );
        }

    }
}
