/*
 * Socket.IO listener that passes each event's arguments to a WalletUpdateRunnable run on the
 * MasterNavigation UI thread, where views may be updated.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MasterNavigationCallback implements Emitter.Listener {
final MasterNavigation navigation;

    MasterNavigationCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (navigation != null) {

            navigation.runOnUiThread(new WalletUpdateRunnable(this, args));
        }
    }
}
