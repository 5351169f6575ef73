/*
 * Socket.IO listener that hands each member-profile event's arguments to a new
 * MemberProfileRunnable on the MasterNavigation UI thread, and does nothing without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class MemberProfileListener implements Emitter.Listener {
    final MasterNavigation activity;

    MemberProfileListener(MasterNavigation masterNavigation) {
        activity = masterNavigation;
    }

    @Override
    public void call(Object... args) {
        if (activity != null)
            activity.runOnUiThread(new MemberProfileRunnable(this, args));
    }
}
