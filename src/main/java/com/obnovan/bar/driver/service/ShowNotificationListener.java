/*
 * Posts a titled, high-importance notification for a live message from the socket and briefly
 * wakes the screen. Tapping it opens MasterNavigation through a task stack, with source "live_msg"
 * in the intent.
 */
package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

class ShowNotificationListener implements Emitter.Listener {
    final MyService service;

    ShowNotificationListener(MyService service) {
        this.service = service;
    }

    @Override
    public void call(Object... objects) {
        // Allocated before parsing, so a message rejected by the JSON reads below still uses up an
        // id.
        int n_id = service.generateNotificationId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-id", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            service.notificationManager.createNotificationChannel(channel);
        }
        try {
            // objects must hold at least one non-null element; otherwise this line throws, and the
            // catch below only handles JSONException.
            JSONObject jp = new JSONObject(objects[0].toString());
            // Both title and content are required; if either key is missing, JSONException is
            // thrown and nothing is posted.
            String title = jp.getString("title");
            String content = jp.getString("content");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(), "channel-id")
                    .setSmallIcon(R.drawable.v2_icon_logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVibrate(new long[]{100, 250});

            builder.setLights(Color.YELLOW, 500, 5000);
            builder.setAutoCancel(true);
            builder.setDefaults(1);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(content);
            builder.setStyle(bigTextStyle);
            builder.setColor(ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary));
            // The pending intent wraps a stack holding the single MasterNavigation intent added
            // below.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(service.getApplicationContext());
            Intent nextIntent = new Intent(service.getApplicationContext(), MasterNavigation.class);
            nextIntent.putExtra("source", "live_msg");
            stackBuilder.addNextIntent(nextIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
            // PendingIntent, whose extras are replaced with the latest ones; here those extras are
            // always the same.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0
                    , PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);
            service.notificationManager.notify(n_id, builder.build());
            PowerManager pm = (PowerManager) service.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT together with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock
            // is acquired; ON_AFTER_RELEASE restarts the user-activity timer on release, keeping
            // the screen lit a while longer.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, ":wakeup");
            // Released right after acquiring, so the lock holds nothing; the visible effect is the
            // wake-up and the extra screen-on time.
            wl.acquire();
            wl.release();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
