/*
 * Filters broadcasts down to a successful SMS Retriever result and passes the message text to
 * whatever callback was set. Any other action, status or missing extra returns silently.
 */
package com.obnovan.bar.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever's SMS_RETRIEVED broadcast and hands the text of a retrieved SMS to
 * the callback. A time-out or any other status is ignored.
 */
public class SmsReceiver extends BroadcastReceiver {

    private SmsCodeCallback callback;

    public interface SmsCodeCallback {
        void onSmsCode(String message);
    }

    public void setCallback(SmsCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        // Missing extras yield a null status, which fails the instanceof check below and ends the
        // call.
        Object status = extras == null ? null : extras.get(SmsRetriever.EXTRA_STATUS);
        if (status instanceof Status && ((Status) status).getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            // With no callback set, a retrieved message is dropped.
            if (message != null && callback != null) callback.onSmsCode(message);
        }
    }
}
