/*
 * Socket.IO listener that hands each call-action event's arguments to a new CallActionRunnable on
 * the MasterNavigation UI thread, and does nothing when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class CallActionListener implements Emitter.Listener {

    final MasterNavigation activity;

    CallActionListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void call(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new CallActionRunnable(this, args));
    }
}
