/*
 * Handles the JSON reply to the password-reset submission. Status "0" shows the detail text as a
 * message, "1" shows it in a success dialog, and any other status shows nothing. The progress
 * dialog is dismissed afterwards, even when a missing key raises JSONException.
 */
package com.obnovan.bar.driver.activity;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordResultListener implements Response.Listener<JSONObject> {

    final ForgetPasswordActivity activity;

    ForgetPasswordResultListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            String status = response.getString("status");
            String detail = response.getString("detail");

            if (status.equals("0"))
                activity.dialogHelper.showMessageDialog(detail);
            else if (status.equals("1")) {

                activity.dialogHelper.showSuccessDialog(detail);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
