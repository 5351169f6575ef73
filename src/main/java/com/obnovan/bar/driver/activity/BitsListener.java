/*
 * Socket listener that hands each event's arguments to a BitsResultRunnable on the
 * MasterNavigation UI thread, and does nothing when no navigation was given.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class BitsListener implements Emitter.Listener {

    final MasterNavigation navigation;

    BitsListener(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Object... args) {
        if (this.navigation != null)
            this.navigation.runOnUiThread(new BitsResultRunnable(this,args));
    }
}
