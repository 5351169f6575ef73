/*
 * Socket event listener that passes each event's arguments to a VehicleRunnable run on
 * MasterNavigation's UI thread, so the update never runs on the emitter's thread.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MasterNavigationUpdateCallback implements Emitter.Listener {
    private final MasterNavigation navigation;

    MasterNavigationUpdateCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation != null) {
            navigation.runOnUiThread(new VehicleRunnable(this, args));
        }
    }
}
