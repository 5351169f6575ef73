package com.obnovan.bar.driver.activity;

class MasterNavigationUiCallback implements d.b.c.a_2.a_3 {
    private final MasterNavigation navigation;

    MasterNavigationUiCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    /**
     * May be called off the main thread, so the args are handed to a runnable posted on the UI
     * thread. Nothing happens without a navigation.
     */
    @Override
    public void a(final Object... args) {
        if (navigation != null) {
            navigation.runOnUiThread(new MasterNavigationUiRunnable(this, args));
        }
    }

}
