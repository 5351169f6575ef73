/*
 * Logs the whole reply, then reads its status and detail strings. A reply missing either key ends
 * with a printed stack trace, so no exception leaves onResponse.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class ReferNumberResponseListener implements Response.Listener<JSONObject> {

    final EnterReferNumberActivity activity;

    ReferNumberResponseListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("_rsp", response.toString());
        try {
            String status = response.getString("status");
            String message = response.getString("detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
