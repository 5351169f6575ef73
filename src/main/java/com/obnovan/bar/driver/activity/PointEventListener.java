package com.obnovan.bar.driver.activity;

/**
 * Posts point events to PointInfoRunnable on the MasterNavigation UI thread.
 */
class PointEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    PointEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new PointInfoRunnable(this, args));
    }
}
