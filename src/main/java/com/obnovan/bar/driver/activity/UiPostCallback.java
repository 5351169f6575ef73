/*
 * Socket event listener that posts a ConnectionEstablishedRunnable to the activity's UI thread on
 * each event, ignoring the event arguments, and does nothing without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class UiPostCallback implements Emitter.Listener {

    final MasterNavigation activity;
    UiPostCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new ConnectionEstablishedRunnable(this)
            );
        }

    }
}
