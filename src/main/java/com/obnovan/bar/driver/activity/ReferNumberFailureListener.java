package com.obnovan.bar.driver.activity;

import android.util.Log;

class ReferNumberFailureListener implements c.a.a.s.a_2 {

    final EnterReferNumberActivity activity;

    ReferNumberFailureListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        Log.i("_rsp1", error.toString());
    }
}
