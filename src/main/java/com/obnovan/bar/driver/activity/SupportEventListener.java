/*
 * Receives a support socket event and runs a SupportInfoRunnable with its arguments on the
 * activity's UI thread. The event is dropped without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class SupportEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    SupportEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new SupportInfoRunnable(this, args));
    }
}
