package com.obnovan.bar.driver.activity;

/**
 * Reposts each notification payload to the UI thread. Payloads are dropped when navigation is
 * null.
 */
class NotificationCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    NotificationCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new NotificationRunnable(this, args));
    }
}
