package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

/**
 * On a failed login request, shows the generic connection error and closes the progress dialog.
 */
class LoginErrorListener implements c.a.a.s.a_2 {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());
        activity.helper.showMessage(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
