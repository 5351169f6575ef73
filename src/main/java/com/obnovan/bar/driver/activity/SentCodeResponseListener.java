/*
 * Volley success listener for EnterSentCodeActivity: it shows the reply's detail text through the
 * dialog helper, then dismisses the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class SentCodeResponseListener implements Response.Listener<JSONObject> {

    final EnterSentCodeActivity activity;

    SentCodeResponseListener(final EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // If status or detail is missing, the JSONException skips the message. The progress dialog
        // below is still dismissed, so the screen is not left blocked.
        try {
            final String sentCodeStatus = response.getString("status");
            final String messageText = response.getString("detail");
            this.activity.dialogHelper.showMessage(messageText);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        this.activity.progressDialog.dismiss();
    }
}
