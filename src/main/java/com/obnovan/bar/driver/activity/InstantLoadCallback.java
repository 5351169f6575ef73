/*
 * Socket event listener that posts an InstantLoadRunnable carrying the event arguments to the
 * activity's UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class InstantLoadCallback implements Emitter.Listener {

    final MasterNavigation activity;
    InstantLoadCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new InstantLoadRunnable(this, args)
            );
        }

    }
}
