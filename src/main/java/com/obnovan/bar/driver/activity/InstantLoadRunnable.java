/*
 * Handles an instant-load stream message on the UI thread: it reads type, data and time_out from
 * the JSON, records time_out on the activity as lastReportTime, and for type insert merges the
 * data into StaticDataLoader and notifies about its lastLoad with that time.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InstantLoadRunnable implements Runnable {

    final InstantLoadCallback owner;
    final Object[] args;


    InstantLoadRunnable(InstantLoadCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_instant_load_stream", args[0].toString());

        try {
            String type;
            JSONObject rawStream = new JSONObject(args[0].toString());
            type = rawStream.getString("type");
            JSONArray loadsData = rawStream.getJSONArray("data");
            // time_out is stored before the type is checked, so it is kept for every message type;
            // a missing type, data or time_out key throws and skips everything after it.
            owner.activity.lastReportTime = rawStream.getLong("time_out");
            if (type.equals("insert")) {

                StaticDataLoader.loadLoads(loadsData.toString(), "insert");

                owner.activity.filterApplier.showNotification(StaticDataLoader.lastLoad,owner.activity.lastReportTime);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
