package com.obnovan.bar.driver.activity;

class TokenExpiredListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    TokenExpiredListener(final MasterNavigation navigation) {
        this.navigation = navigation;
    }

    /**
     * Posts the args to the UI thread. Nothing happens when navigation is null.
     */
    @Override
    public void a(Object... args) {
        if (this.navigation != null)
            this.navigation.runOnUiThread(new TokenExpiredRunnable(this,args) );
    }
}
