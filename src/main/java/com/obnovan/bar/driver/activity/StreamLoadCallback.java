/*
 * Socket event listener that posts a StreamLoadRunnable carrying the event arguments to the
 * activity's UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class StreamLoadCallback implements Emitter.Listener {

    final MasterNavigation activity;
    StreamLoadCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new StreamLoadRunnable(this, args)
            );
        }

    }
}
