/*
 * Receives a socket event and runs a CommentsRunnable with its arguments on the activity's UI
 * thread. When no activity is held, the event is dropped.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MasterNavigationEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    MasterNavigationEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new CommentsRunnable(this, args));
    }
}
