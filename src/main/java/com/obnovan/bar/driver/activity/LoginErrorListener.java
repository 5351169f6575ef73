/*
 * When a user login request fails, logs the error message and shows the connection-error string
 * read through the activity's resources. It then dismisses the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        activity.helper.showMessage(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
