/*
 * Socket event listener that posts a NotificationRunnable3 carrying the event arguments to the
 * activity's UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class NotificationCallback2 implements Emitter.Listener {

    final MasterNavigation activity;
    NotificationCallback2(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new NotificationRunnable3(this, args)
            );
        }

    }
}
