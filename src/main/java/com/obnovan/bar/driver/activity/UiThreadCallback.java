package com.obnovan.bar.driver.activity;

import android.app.Activity;

/**
 * Moves the callback onto the UI thread, because UserInfoUpdateTask touches views.
 */
class UiThreadCallback implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    UiThreadCallback(MasterNavigation masterNavigation) {
        this.activity = masterNavigation;
    }

    // Applies the received account data on the UI thread
    @Override
    public void a(Object... args) {
        Activity activity = this.activity;
        // If the activity is null, the update is dropped.
        if (activity != null) {
            activity.runOnUiThread(new UserInfoUpdateTask(this, args));
        }
    }
}
