/*
 * Receives a bank socket event and runs a BankInfoRunnable with its arguments on the activity's UI
 * thread. Nothing happens when no activity is held.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class BankEventListener implements Emitter.Listener {

    final MasterNavigation navigation;

    BankEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new BankInfoRunnable(this, args));
    }
}
