/*
 * Socket.IO listener that hands each driver-profile event's arguments to a new
 * DriverProfileRunnable on the MasterNavigation UI thread, and does nothing without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class DriverProfileListener implements Emitter.Listener {

    final MasterNavigation activity;

    DriverProfileListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void call(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new DriverProfileRunnable(this, args));
    }
}
