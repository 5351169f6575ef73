/*
 * Receives an ads socket event and hands its arguments to an AdsInfoRunnable on the activity's UI
 * thread. The event is dropped when no activity is held.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class AdsEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    AdsEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new AdsInfoRunnable(this, args));
    }
}
