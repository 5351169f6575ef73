package com.obnovan.bar.driver.activity;

import d.b.c.a_2.a_3;

class NoConnectionCallback implements a_3 {

    final MasterNavigation activity;

    NoConnectionCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {

        // Runs NoConnectionSnackbarRunnable on the UI thread and ignores the event arguments.
        // Nothing runs when activity is null.
        if (activity != null) {

            activity.runOnUiThread(
                    new NoConnectionSnackbarRunnable(this)
            );
        }

    }
}
