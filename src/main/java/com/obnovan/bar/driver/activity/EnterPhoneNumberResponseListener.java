/*
 * Handles the phone-number submission reply according to its status. Status "0" shows the detail
 * text as a message. Status "1" opens EnterSentCodeActivity, passing the detail text and the
 * activity's mobile number as extras.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class EnterPhoneNumberResponseListener implements Response.Listener<JSONObject> {

    final EnterPhoneNumberActivity activity;

    EnterPhoneNumberResponseListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            String message = response.getString("detail");
            // Any status other than "0" or "1" shows nothing, and only the dialog below is
            // dismissed.
            if (status.equals("0")) {
                activity.dialogHelper.showMessage(message);
            }
            if (status.equals("1")) {
                Intent n = new Intent(activity, EnterSentCodeActivity.class);
                n.putExtra("strDetail", message);
                n.putExtra("phoneNumber", activity.mobile);
                activity.startActivity(n);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed on every path, including a JSON parse failure.
        activity.progressDialog.dismiss();
    }
}
