package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

class LoginAdminErrorListener implements c.a.a.s.a_2 {

    final LoginActivityAdmin activity;

    LoginAdminErrorListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());
        activity.helper.showMessage(activity.getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
