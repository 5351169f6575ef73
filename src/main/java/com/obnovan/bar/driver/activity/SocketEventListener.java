package com.obnovan.bar.driver.activity;

class SocketEventListener implements d.b.c.a_2.a_3 {
    final MasterNavigation masterNavigation;

    SocketEventListener(MasterNavigation masterNavigation) {
        this.masterNavigation = masterNavigation;
    }

    @Override
    public void a(Object... args) {
        if (this.masterNavigation != null)
            this.masterNavigation.runOnUiThread(new RefreshWithdrawalsRunnable(this, args));
    }
}
