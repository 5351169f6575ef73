package com.obnovan.bar.driver.activity;

import d.b.c.a_2.a_3;

class NotificationCallback2 implements a_3 {

    final MasterNavigation activity;
    NotificationCallback2(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {

        // Passes the event arguments to NotificationRunnable3 on the UI thread. Nothing runs when
        // activity is null.
        if (activity != null) {

            activity.runOnUiThread(
                    new NotificationRunnable3(this, args)
            );
        }

    }
}
