package com.obnovan.bar.driver.activity;

import d.b.c.a_2.a_3;

class MyLoadCallback implements a_3 {

    final MasterNavigation activity;
    MyLoadCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {

        // Passes the event arguments to MyLoadResponseRunnable on the UI thread. Nothing runs when
        // activity is null.
        if (activity != null) {

            activity.runOnUiThread(
                    new MyLoadResponseRunnable(this, args)
            );
        }

    }
}
