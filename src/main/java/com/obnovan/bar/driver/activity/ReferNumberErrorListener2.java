package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

import c.a.a.x;
import c.a.a.s.a_2;

class ReferNumberErrorListener2 implements a_2 {

    final EnterReferNumberActivity activity;

    ReferNumberErrorListener2(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {

        // Every request error shows the same connection message. The error text goes only to the
        // log.
        Log.i("post", "error : " + error.getMessage());
        activity.dialogHelper.showMessage(activity.getResources().getString(R.string.str_connect_error));
        activity.progressDialog.dismiss();
    }
}
