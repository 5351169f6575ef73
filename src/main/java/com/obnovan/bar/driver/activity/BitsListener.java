package com.obnovan.bar.driver.activity;

class BitsListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    BitsListener(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    /**
     * Posts the args to the UI thread. Nothing happens when navigation is null.
     */
    @Override
    public void a(Object... args) {
        if (this.navigation != null)
            this.navigation.runOnUiThread(new BitsResultRunnable(this,args));
    }
}
