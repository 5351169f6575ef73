/*
 * When an admin login request fails, logs the error message and shows the connection-error string
 * through the activity's helper. It then dismisses the progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginAdminErrorListener implements Response.ErrorListener {

    final LoginActivityAdmin activity;

    LoginAdminErrorListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        activity.helper.showMessage(activity.getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
