/*
 * Handles the call-center lookup reply by reading detail.callcenter and opening that number
 * through a tel: URI.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.net.Uri;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class CallCenterResponseListener implements Response.Listener<JSONObject> {

    final EnterPhoneNumberActivity activity;

    CallCenterResponseListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            JSONObject responseObject = response.getJSONObject("detail");
            String number = responseObject.getString("callcenter");
            // ACTION_VIEW with a tel: URI shows the number in the dialer without placing the call.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is dismissed on the success path and also after a JSON parse
        // failure.
        activity.progressDialog.dismiss();
    }
}
