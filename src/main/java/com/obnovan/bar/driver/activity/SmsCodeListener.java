/*
 * Takes the verification code from an incoming SMS text and puts it into the code input field.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.receiver.SmsReceiver;

class SmsCodeListener implements SmsReceiver.SmsCodeCallback {


    final EnterSentCodeActivity activity;

    SmsCodeListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSmsCode(String message) {

        Log.i("_sms_code", message);
        // The message must contain ': '; for "code: 1234" the part after it, 1234, becomes the
        // code.
        String[] parts = message.split(": ");
        String partWithoutSpaces = parts[0];
        String code = parts[1];

        activity.sentCodeInput.setText(code);


    }
}
