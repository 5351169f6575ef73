/*
 * Handles a failed Volley registration request: it logs the error, shows the generic
 * connection-error message and closes the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorCallback implements Response.ErrorListener {
    final RegisterActivity registerActivity;

    RegisterErrorCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        this.registerActivity.customDialog.showMessageDialog(this.registerActivity.getResources().getString(R.string.str_connect_error));
        // The success callback closes the dialog too, so the dialog is closed however the request
        // ends.
        this.registerActivity.progressDialog.dismiss();
    }
}
