/*
 * Socket listener that posts a NotificationRunnable with the event arguments to the navigation
 * activity's UI thread, or ignores the event when the activity reference is null.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class NotificationCallback implements Emitter.Listener {

    final MasterNavigation navigation;

    NotificationCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new NotificationRunnable(this, args));
    }
}
