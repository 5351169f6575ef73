package com.obnovan.bar.driver.activity;

import d.b.c.a_2.a_3;

class InstantLoadCallback implements a_3 {

    final MasterNavigation activity;
    InstantLoadCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {

        if (activity != null) {

            // Passes the event arguments to InstantLoadRunnable on the UI thread. Nothing runs
            // when activity is null.
            activity.runOnUiThread(
                    new InstantLoadRunnable(this, args)
            );
        }

    }
}
