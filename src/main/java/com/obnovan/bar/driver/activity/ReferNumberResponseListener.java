package com.obnovan.bar.driver.activity;

import android.util.Log;

class ReferNumberResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final EnterReferNumberActivity activity;

    ReferNumberResponseListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        // The raw response is logged first, so it is recorded even if reading its fields fails.
        Log.i("_rsp", response.toString());
        try {
            String status = response.h("status");
            String message = response.h("detail");
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
