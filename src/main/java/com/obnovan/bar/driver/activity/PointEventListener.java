/*
 * Receives a points socket event and runs a PointInfoRunnable with its arguments on the activity's
 * UI thread. Nothing happens without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class PointEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    PointEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new PointInfoRunnable(this, args));
    }
}
