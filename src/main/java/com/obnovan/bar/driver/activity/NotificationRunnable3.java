/*
 * Parses a notification from the first socket argument and passes its message text to the
 * activity's filterApplier for display.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationRunnable3 implements Runnable {

    final NotificationCallback2 owner;
    final Object[] args;

    NotificationRunnable3(NotificationCallback2 owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_notif", args[0].toString());



        try {

            JSONObject allNotif = new JSONObject(args[0].toString());
            // Reading type first means a missing or non-integer type throws JSONException and no
            // notification is shown.
            allNotif.getInt("type");
            String message = allNotif.getString("message");
            owner.activity.filterApplier.showNotification(message);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
