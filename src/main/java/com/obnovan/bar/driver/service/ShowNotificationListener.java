package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.l;
import androidx.core.app.q;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import d.b.c.a_2.a_3;
import h.a.b_2;
import h.a.d_2;

/**
 * Posts a high-importance notification from the payload's title and content, opens
 * MasterNavigation on tap, and turns the screen on.
 */
class ShowNotificationListener implements a_3 {
    final MyService service;

    ShowNotificationListener(MyService service) {
        this.service = service;
    }

    @Override
    public void a(Object... objects) {
        int n_id = service.generateNotificationId();
        // Channels exist only from API 26; the builder below posts to this same "channel-id".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-id", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            service.notificationManager.createNotificationChannel(channel);
        }
        try {
            // objects must hold at least one non-null element; otherwise this line throws, and the
            // catch below only handles b_2.
            d_2 jp = new d_2(objects[0].toString());
            String title = jp.h("title");
            String content = jp.h("content");
            l.e_2 builder = new l.e_2(service.getApplicationContext(), "channel-id")
                    .d(R.drawable.v2_icon_logo)
                    .c(title)
                    .b(content)
                    .a(new long[]{100, 250});

            builder.a(Color.YELLOW, 500, 5000);
            builder.a(true);
            builder.b(1);
            l.c_2 bigTextStyle = new l.c_2();
            bigTextStyle.a(content);
            builder.a(bigTextStyle);
            builder.a(ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary));
            q stackBuilder = q.a(service.getApplicationContext());
            Intent nextIntent = new Intent(service.getApplicationContext(), MasterNavigation.class);
            // The "source" extra marks this launch with "live_msg".
            nextIntent.putExtra("source", "live_msg");
            stackBuilder.a(nextIntent);
            PendingIntent resultPendingIntent = stackBuilder.a(0
                    , PendingIntent.FLAG_UPDATE_CURRENT);
            builder.a(resultPendingIntent);
            service.notificationManager.notify(n_id, builder.a());
            // ACQUIRE_CAUSES_WAKEUP makes the acquire switch the display on, so the screen lights
            // as the notification arrives.
            PowerManager pm = (PowerManager) service.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, ":wakeup");
            wl.acquire();
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
