/*
 * Loads vehicle types from the reply when its status reads as integer 1, passing the JSON text of
 * the data array to StaticDataLoader. Any other status only logs the reply. A status that cannot
 * be read as an int, or a missing data array, ends with a printed stack trace.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class VehicleResponseListener implements Response.Listener<JSONObject> {

    final EnterReferNumberActivity activity;

    VehicleResponseListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("_get_vehicle", response.toString());
        try {
            int status = response.getInt("status");
            if (status == 1) {
                StaticDataLoader.loadVehicleTypes(response.getJSONArray("data").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
