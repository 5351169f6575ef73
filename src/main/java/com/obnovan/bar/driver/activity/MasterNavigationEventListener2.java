/*
 * Socket listener that wraps each event's arguments in a NotifLoadRunnable and runs it on
 * MasterNavigation's UI thread.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MasterNavigationEventListener2 implements Emitter.Listener {
    final MasterNavigation navigation;

    MasterNavigationEventListener2(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(final Object... args) {
        // If navigation is null, the event is dropped.
        if ( navigation != null ) {
            navigation.runOnUiThread( new NotifLoadRunnable( this, args ) );
        }
    }
}
