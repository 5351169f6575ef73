/*
 * Socket listener that passes each event's arguments to a MessagesUpdateRunnable run on the
 * navigation activity's UI thread. It skips the post when the activity reference is null.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MessagesLoadCallback implements Emitter.Listener {

    final MasterNavigation navigation;

    MessagesLoadCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new MessagesUpdateRunnable(this, args));
    }
}
