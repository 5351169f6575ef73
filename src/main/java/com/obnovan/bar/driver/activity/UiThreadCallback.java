/*
 * Receives a socket.io event and wraps its arguments in a new UserInfoUpdateTask, posted to the
 * MasterNavigation activity's UI thread; with no activity held, the event is dropped.
 */
package com.obnovan.bar.driver.activity;

import android.app.Activity;
import io.socket.emitter.Emitter;

class UiThreadCallback implements Emitter.Listener {
    final MasterNavigation activity;

    UiThreadCallback(MasterNavigation masterNavigation) {
        this.activity = masterNavigation;
    }

    // Applies the received account data on the UI thread
    @Override
    public void call(Object... args) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new UserInfoUpdateTask(this, args));
        }
    }
}
