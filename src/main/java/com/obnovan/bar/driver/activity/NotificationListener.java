/*
 * Socket.IO listener that hands each notification event's arguments to a new NotificationRunnable2
 * on the MasterNavigation UI thread, and does nothing without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class NotificationListener implements Emitter.Listener {

    final MasterNavigation activity;

    NotificationListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void call(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new NotificationRunnable2(this, args));
    }
}
