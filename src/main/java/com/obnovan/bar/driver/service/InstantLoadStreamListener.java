/*
 * Handles an instant-load socket message by storing its time_out on the service. For type "insert"
 * it also feeds the data array to StaticDataLoader and shows a notification with that timeout.
 */
package com.obnovan.bar.driver.service;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InstantLoadStreamListener implements Emitter.Listener {
    final MyService service;

    InstantLoadStreamListener(MyService service) {
        this.service = service;
    }

    @Override
    public void call(Object... objects) {
        Log.i("_instant_load_stream", objects[0].toString());
        try {
            JSONObject jp = new JSONObject(objects[0].toString());
            String type = jp.getString("type");
            JSONArray jsonArray = jp.getJSONArray("data");
            // Set before the type switch, so any type updates it; a missing type or data key
            // throws first and leaves the old value.
            service.lastReportTime = jp.getLong("time_out");
            switch (type) {
                case "insert":
                    StaticDataLoader.loadLoads(jsonArray.toString(), "insert");
                    service.showInstantNotification(service.lastReportTime);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
