/*
 * Socket listener that wraps each event's arguments in a MessageRunnable posted to the navigation
 * activity's UI thread, and ignores the event when no activity was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MessagesCallback implements Emitter.Listener {

    final MasterNavigation navigation;

    MessagesCallback(MasterNavigation navigation) {

        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new MessageRunnable(this, args));
    }
}
