package com.obnovan.bar.driver.activity;

import android.util.Log;

class SupportInfoRunnable implements Runnable {

    final SupportEventListener listener;
    final Object[] args;

    SupportInfoRunnable(SupportEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_support", args[0].toString());
        try {
            h.a.d_2 jsonParams = new h.a.d_2(args[0].toString());
            // The "callcenter" value is kept in a static field on MasterNavigation. If parsing
            // fails, the previous value stays.
            MasterNavigation.appSecret = jsonParams.h("callcenter");
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
