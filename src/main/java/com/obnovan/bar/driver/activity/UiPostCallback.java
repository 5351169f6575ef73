package com.obnovan.bar.driver.activity;

import d.b.c.a_2.a_3;

class UiPostCallback implements a_3 {

    final MasterNavigation activity;
    UiPostCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object... args) {

        // Ignores the event arguments and runs ConnectionEstablishedRunnable on the UI thread when
        // activity is set.
        if (activity != null) {

            activity.runOnUiThread(
                    new ConnectionEstablishedRunnable(this)
            );
        }

    }
}
