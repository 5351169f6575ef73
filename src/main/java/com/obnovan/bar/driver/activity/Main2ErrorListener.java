package com.obnovan.bar.driver.activity;

import android.util.Log;

class Main2ErrorListener implements c.a.a.s.a_2 {

    final Main2Activity activity;

    Main2ErrorListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());
    }
}
