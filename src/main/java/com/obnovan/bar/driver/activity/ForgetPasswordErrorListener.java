package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

/**
 * Any request failure shows the generic connection message instead of server text and closes the
 * progress dialog.
 */
class ForgetPasswordErrorListener implements c.a.a.s.a_2 {

    final ForgetPasswordActivity activity;

    ForgetPasswordErrorListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {

        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessageDialog(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
