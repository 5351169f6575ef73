package com.obnovan.bar.driver.activity;

/**
 * Posts support events to SupportInfoRunnable on the MasterNavigation UI thread.
 */
class SupportEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    SupportEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new SupportInfoRunnable(this, args));
    }
}
