package com.obnovan.bar.driver.activity;

/**
 * Posts load events to LoadInfoRunnable on the MasterNavigation UI thread.
 */
class LoadEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    LoadEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new LoadInfoRunnable(this, args));
    }
}
