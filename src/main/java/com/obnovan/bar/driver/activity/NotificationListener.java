package com.obnovan.bar.driver.activity;

/**
 * Receives events on the caller's thread and passes args unchanged to NotificationRunnable2 on the
 * UI thread.
 */
class NotificationListener implements d.b.c.a_2.a_3 {

    final MasterNavigation activity;

    NotificationListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void a(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new NotificationRunnable2(this, args));
    }
}
