/*
 * Socket event listener that posts an AllBitsRunnable carrying the event arguments to the
 * activity's UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class AllBitsCallback implements Emitter.Listener {

    final MasterNavigation activity;
    AllBitsCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new AllBitsRunnable(this, args)
            );
        }

    }
}
