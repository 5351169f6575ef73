/*
 * Handles a failed Volley request for the forgotten-password screen by logging the error message,
 * showing the generic connection-error text in a message dialog, and dismissing the activity's
 * progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetPasswordFailureListener implements Response.ErrorListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordFailureListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessageDialog(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
