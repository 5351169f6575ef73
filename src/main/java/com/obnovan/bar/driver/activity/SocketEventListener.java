/*
 * Receives the withdrawals socket event off the UI thread and passes its arguments to
 * RefreshWithdrawalsRunnable on the activity's UI thread.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class SocketEventListener implements Emitter.Listener {
    final MasterNavigation masterNavigation;

    SocketEventListener(MasterNavigation masterNavigation) {
        this.masterNavigation = masterNavigation;
    }

    @Override
    public void call(Object... args) {
        if (this.masterNavigation != null)
            this.masterNavigation.runOnUiThread(new RefreshWithdrawalsRunnable(this, args));
    }
}
