package com.obnovan.bar.driver.activity;

import android.util.Log;

class PhoneRequestErrorListener implements c.a.a.s.a_2 {

    final EnterPhoneNumberActivity activity;

    PhoneRequestErrorListener(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        activity = enterPhoneNumberActivity;
    }

    /**
     * When the phone request fails, the error is logged and the progress dialog is dismissed so
     * the screen is usable again.
     */
    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());

        activity.requestHelper.a();
        activity.progressDialog.dismiss();
    }
}
