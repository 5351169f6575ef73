/*
 * Socket event listener that hands its arguments to an ActionRequiredRunnable on the activity's UI
 * thread, and posts nothing when the callback was built without an activity.
 */
package com.obnovan.bar.driver.activity;

import io.socket.emitter.Emitter;

class ActionRequiredCallback implements Emitter.Listener {

    final MasterNavigation activity;
    ActionRequiredCallback(MasterNavigation activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        if (activity != null) {

            activity.runOnUiThread(
                    new ActionRequiredRunnable(this, args)
            );
        }

    }
}
