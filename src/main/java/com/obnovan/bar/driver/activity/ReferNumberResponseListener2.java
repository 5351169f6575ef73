/*
 * Handles the JSON reply to the referral submission: status 0 shows the server's detail text, and
 * status 1 opens MasterNavigation and finishes this and the earlier sign-up activities through
 * their static references. The progress dialog is dismissed in every case, even after a
 * JSONException.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;
import org.json.JSONException;

class ReferNumberResponseListener2  implements Response.Listener<JSONObject> {

    final EnterReferNumberActivity activity;
    /**
     * Kept across replies: when a reply has no detail key, status 0 shows whatever value this
     * field already held, null at first.
     */
    String detail;

    ReferNumberResponseListener2(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {


        try {
            String status = response.getString("status");
            if (response.has("detail")) detail = response.getString("detail");
            Log.i("status", status);
            if (status.equals("0")) {
                activity.dialogHelper.showMessage(detail);
            } else if (status.equals("1")) {
                Intent intent = new Intent(activity, MasterNavigation.class);
                activity.startActivity(intent);
                activity.finish();
                EnterSentCodeActivity.activity.finish();
                EnterPhoneNumberActivity.instance.finish();
                InstallActivity.instance.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("post", "response : " + response);
        activity.progressDialog.dismiss();
    }
}
