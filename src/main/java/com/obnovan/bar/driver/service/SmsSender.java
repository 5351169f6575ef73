/*
 * IntentService that sends one SMS per intent, taking the number from extra.phone and the text
 * from extra.msg. Text too long for one SMS is split into parts and sent as a multipart message.
 */
package com.obnovan.bar.driver.service;

import android.app.IntentService;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import java.util.ArrayList;

public class SmsSender extends IntentService {


    public SmsSender(){
        super("SmsSender");
    }

    private void sendSms(String phone, String msg){
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(msg);
        int parts_count = parts.size();
        // divideMessage returns one part for text that fits in a single SMS, which is then sent as
        // plain text.
        if(parts_count > 1) {
            smsManager.sendMultipartTextMessage(phone, null, parts, null, null);
        } else {
            smsManager.sendTextMessage(phone, null, msg, null, null);
        }
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is dropped without sending anything.
        if(intent == null) return;

        String phone = intent.getStringExtra("extra.phone");
        String msg = intent.getStringExtra("extra.msg");

        sendSms(phone, msg);
        Log.i("smsSender", "sms sent to "+phone);
    }
}
