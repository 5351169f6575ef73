package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

class RegisterErrorCallback implements c.a.a.s.a_2 {
    final RegisterActivity registerActivity;

    RegisterErrorCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());
        this.registerActivity.customDialog.showMessageDialog(this.registerActivity.getResources().getString(R.string.str_connect_error));
        this.registerActivity.progressDialog.dismiss();
    }
}
