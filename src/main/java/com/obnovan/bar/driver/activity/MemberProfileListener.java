package com.obnovan.bar.driver.activity;

/**
 * Passes args unchanged to MemberProfileRunnable on the UI thread, and does nothing when activity
 * is null.
 */
class MemberProfileListener implements d.b.c.a_2.a_3 {
    final MasterNavigation activity;

    MemberProfileListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void a(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new MemberProfileRunnable(this, args));
    }
}
