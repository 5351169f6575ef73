/*
 * Handles the registration response. When status is "0" it shows the server's detail text; a
 * status of "1" takes no further action. The progress dialog closes in every case.
 */
package com.obnovan.bar.driver.activity;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseCallback implements Response.Listener<JSONObject> {
    final RegisterActivity registerActivity;

    RegisterResponseCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            String msg = response.getString("detail");
            if (status.equals("0"))
                this.registerActivity.customDialog.showMessageDialog(msg);
            else if (status.equals("1")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog also closes when status or detail is missing
        // and getString throws.
        this.registerActivity.progressDialog.dismiss();
    }
}
