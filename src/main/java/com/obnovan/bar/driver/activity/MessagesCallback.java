package com.obnovan.bar.driver.activity;

/**
 * Reposts each event to the UI thread. Events are dropped when navigation is null.
 */
class MessagesCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    MessagesCallback(MasterNavigation navigation) {

        this.navigation = navigation;
    }

    @Override
    public void a(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new MessageRunnable(this, args));
    }
}
