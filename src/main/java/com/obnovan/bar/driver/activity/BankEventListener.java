package com.obnovan.bar.driver.activity;

/**
 * Posts bank events to BankInfoRunnable on the MasterNavigation UI thread.
 */
class BankEventListener implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    BankEventListener(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(final Object... args) {
        if (navigation == null)
            return;
        navigation.runOnUiThread(new BankInfoRunnable(this, args));
    }
}
