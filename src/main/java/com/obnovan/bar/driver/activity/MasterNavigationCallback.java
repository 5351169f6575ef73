package com.obnovan.bar.driver.activity;

class MasterNavigationCallback implements d.b.c.a_2.a_3 {
final MasterNavigation navigation;

    MasterNavigationCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... args) {
        // Hands the arguments to the UI thread, because views may only be touched there.
        if (navigation != null) {

            navigation.runOnUiThread(new WalletUpdateRunnable(this, args));
        }
    }
}
