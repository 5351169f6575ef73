/*
 * Handler on the creating thread's looper that sets the activity's tap counter back to zero when
 * message 100 arrives, which ends FiveTapClickListener's tap window.
 */
package com.obnovan.bar.driver.activity;

import android.os.Handler;
import android.os.Message;

class ClickCountResetHandler extends Handler {

    final EnterPhoneNumberActivity activity;

    ClickCountResetHandler(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        super();
        activity = enterPhoneNumberActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100)
            activity.clickCount = 0;
    }
}
