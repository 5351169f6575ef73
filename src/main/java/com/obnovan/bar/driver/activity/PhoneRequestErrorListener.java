/*
 * Volley error callback for the phone-number request. It logs the error message, shows the call
 * dialog from dialogHelper, and dismisses the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PhoneRequestErrorListener implements Response.ErrorListener {

    final EnterPhoneNumberActivity activity;

    PhoneRequestErrorListener(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        activity = enterPhoneNumberActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());

        // The call dialog is shown before the progress dialog is dismissed, so the request's
        // failure is signalled to the user even if the dismissal throws.
        activity.dialogHelper.showCallDialog();
        activity.progressDialog.dismiss();
    }
}
