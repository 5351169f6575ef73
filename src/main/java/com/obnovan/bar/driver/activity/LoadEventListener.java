/*
 * Receives a loads socket event and runs a LoadInfoRunnable with its arguments on the activity's
 * UI thread. The event is dropped when no activity is held.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class LoadEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    LoadEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new LoadInfoRunnable(this, args));
    }
}
