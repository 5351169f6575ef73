package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.l;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;

import d.b.c.a_2.a_3;
import h.a.b_2;
import h.a.d_2;

/**
 * Posts a text-only notification from "message". Unlike ShowNotificationListener, it sets no
 * title, tap action or wake lock.
 */
class MessageNotificationListener implements a_3 {
    final MyService service;
    MessageNotificationListener(MyService service){
        this.service=service;
    }
    @Override
    public void a(Object... objects) {
        int n_id = service.generateNotificationId();
        // Uses the same "channel-id" as ShowNotificationListener, so both share one channel's
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-id", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            service.notificationManager.createNotificationChannel(channel);
        }
        try {
            d_2 jp = new d_2(objects[0].toString());
            // The result is discarded, so "type" has no effect on the notification.
            jp.d("type");
            String message = jp.h("message");
            l.e_2 builder = new l.e_2(service.getApplicationContext(), "channel-id")
                    .d(R.drawable.v2_icon_logo)
                    .b(message)
                    .a(new long[]{100, 250});

            builder.a(Color.YELLOW, 500, 5000);
            builder.a(true);
            builder.b(1);
            l.c_2 bigTextStyle = new l.c_2();
            bigTextStyle.a(message);
            builder.a(bigTextStyle);
            builder.a(ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary));
            service.notificationManager.notify(n_id, builder.a());
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
