/*
 * Runs on the UI thread, logs the first socket argument as text and passes it, with the callback's
 * activity, to StaticDataLoader.handleActionRequired.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ActionRequiredRunnable implements Runnable {

    final ActionRequiredCallback owner;
    final Object[] args;


    ActionRequiredRunnable(ActionRequiredCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_action_required", args[0].toString());
        StaticDataLoader.handleActionRequired(args[0].toString(), owner.activity);


    }
}
