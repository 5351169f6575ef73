/*
 * Runs on the UI thread for a socket event. It logs the first argument, sets
 * StaticDataLoader.collectNotifications to true and parses that argument as a JSON object holding
 * a "data" array.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import app.driver.screens.LoadAnnouncementFragment;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import org.json.JSONException;
import org.json.JSONObject;

class NotifLoadRunnable implements Runnable {
    final MasterNavigationEventListener2 navigation;
    final Object[] args;

    NotifLoadRunnable(MasterNavigationEventListener2 navigation, Object[] args) {
        this.navigation = navigation;
        this.args = args;
    }

    @Override
    public void run() {
        // args must hold at least one element; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        Log.i("_notif_load", args[0].toString());
        StaticDataLoader.collectNotifications = true;
        try {
            // A parse failure or a missing "data" array is only printed, and by then
            // collectNotifications is already true.
            new JSONObject(args[0].toString()).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!LoadAnnouncementFragment.loadsEnabled) {
            // nothing is done in either state
        }
    }
}
