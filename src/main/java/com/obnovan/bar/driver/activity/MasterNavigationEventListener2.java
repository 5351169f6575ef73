package com.obnovan.bar.driver.activity;

class MasterNavigationEventListener2 implements d.b.c.a_2.a_3 {
    final MasterNavigation navigation;

    MasterNavigationEventListener2(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        // Work is posted with runOnUiThread. With no navigation, the event is dropped.
        if ( navigation != null ) {
            navigation.runOnUiThread( new NotifLoadRunnable( this, args ) );
        }
    }
}
