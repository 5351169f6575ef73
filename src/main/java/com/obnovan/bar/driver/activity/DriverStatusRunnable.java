/*
 * Parses the first socket argument as a JSON object and stores its driver_status boolean in the
 * static MasterNavigation.isRegistered; malformed JSON or a missing key only prints a stack trace
 * and leaves the flag as it was.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class DriverStatusRunnable implements Runnable {

    final DriverStatusCallback owner;
    final Object[] args;


    DriverStatusRunnable(DriverStatusCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_commission", args[0].toString());

        try {

            JSONObject rawDriver = new JSONObject(args[0].toString());
            MasterNavigation.isRegistered = rawDriver.getBoolean("driver_status");

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
