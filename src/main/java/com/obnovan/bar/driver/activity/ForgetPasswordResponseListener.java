/*
 * Handles the JSON reply to the forgotten-password request. A status of "0" shows the server's
 * detail text in a message dialog. A status of "1" reveals the reset-password layout, swaps the
 * register button for the enter button, locks the phone input and wires the enter button to a
 * ForgetPasswordSubmitListener that holds this listener. The progress dialog is dismissed in every
 * case, including when "status" or "detail" is missing and JSONException is caught.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordResponseListener implements Response.Listener<JSONObject> {

    final ForgetPasswordActivity activity;

    ForgetPasswordResponseListener(ForgetPasswordActivity activity) {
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

                activity.resetPasswordLayout.setVisibility(View.VISIBLE);
                activity.registerButton.setVisibility(View.GONE);
                activity.enterButton.setVisibility(View.VISIBLE);
                activity.phoneInput.setEnabled(false);

                activity.enterButton.setOnClickListener(
                        new ForgetPasswordSubmitListener(this));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.progressDialog.dismiss();
    }
}
