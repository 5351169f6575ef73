package com.obnovan.bar.driver.activity;

/**
 * Reposts each message-list payload to the UI thread. Nothing happens when navigation is null.
 */
class MessagesLoadCallback implements d.b.c.a_2.a_3 {

    final MasterNavigation navigation;

    MessagesLoadCallback(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void a(Object... args) {

        if (navigation != null)
            navigation.runOnUiThread(new MessagesUpdateRunnable(this, args));
    }
}
