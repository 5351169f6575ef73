package com.obnovan.bar.driver.activity;

/**
 * Forwards the event arguments to CommentsRunnable on the UI thread of MasterNavigation.
 */
class MasterNavigationEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    MasterNavigationEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new CommentsRunnable(this, args));
    }
}
