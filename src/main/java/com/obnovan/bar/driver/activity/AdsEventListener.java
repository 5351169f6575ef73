package com.obnovan.bar.driver.activity;

/**
 * Posts ad events to AdsInfoRunnable on the MasterNavigation UI thread.
 */
class AdsEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    AdsEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new AdsInfoRunnable(this, args));
    }
}
