/*
 * Shows the reply's Token in Main2Activity's tokenView when the status is "1"; status "0" and any
 * other value change nothing. Both status and Token must be present, otherwise a JSONException is
 * thrown and only its stack trace is printed.
 */
package com.obnovan.bar.driver.activity;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class Main2ResponseListener implements Response.Listener<JSONObject> {

    final Main2Activity activity;

    Main2ResponseListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            String token = response.getString("Token");
            if (status.equals("0")) {

            } else if (status.equals("1")) {
                activity.tokenView.setText(token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
