/*
 * Handles a failed Volley request from the referral screen: it logs the error message, shows the
 * connection-error string in a dialog and dismisses the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class ReferNumberErrorListener2 implements Response.ErrorListener {

    final EnterReferNumberActivity activity;

    ReferNumberErrorListener2(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessage(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
