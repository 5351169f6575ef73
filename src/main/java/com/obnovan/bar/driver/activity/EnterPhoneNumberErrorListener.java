/*
 * When the phone-number request fails, logs the error message and shows the app's connection-error
 * string through the dialog helper. It then dismisses the progress dialog so the screen is usable
 * again.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EnterPhoneNumberErrorListener implements Response.ErrorListener {

    final EnterPhoneNumberActivity activity;

    EnterPhoneNumberErrorListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessage(activity.getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
