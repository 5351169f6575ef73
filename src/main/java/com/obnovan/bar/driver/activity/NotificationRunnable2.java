/*
 * Posts a system notification for a notification socket event. The payload's title and content
 * become a high-importance notification on one fixed channel ID, with expandable text. Tapping it
 * opens MasterNavigation with a source extra of live_msg and clears the notification.
 */
package com.obnovan.bar.driver.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationRunnable2 implements Runnable {
    final NotificationListener listener;
    final Object[] args;
    NotificationRunnable2(NotificationListener notificationListener, Object[] objects){
        listener = notificationListener;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("__notif", args[0].toString());

        NotificationManager notif = (NotificationManager) listener.activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification ID comes from currentTimestamp. Events with different timestamps stack
        // as separate notifications, and an equal value replaces the earlier one.
        int notifyID = listener.activity.currentTimestamp();
        String CHANNEL_ID = "channel-id";

        // Channels exist only from API 26. Creating a channel with an existing ID again keeps its
        // importance, so the call is harmless on each event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            notif.createNotificationChannel(notificationChannel);
        }

        String title;
        try {
            // A payload that is not a JSON object, or lacks title or content, throws JSONException
            // and nothing is posted. The channel has already been created by then.
            JSONObject jsonParams = new JSONObject(args[0].toString());

            title = jsonParams.getString("title");
            String content = jsonParams.getString("content");

            // The vibrate pattern {100, 250} waits 100 ms and then vibrates 250 ms, and the light
            // blinks yellow 500 ms on and 5000 ms off. From API 26 the channel's own settings
            // govern these instead.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(listener.activity.getApplicationContext(), CHANNEL_ID)
                            .setSmallIcon(R.drawable.v2_icon_logo)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setVibrate(new long[]{100, 250})
                            .setLights(Color.YELLOW, 500, 5000)
                            .setAutoCancel(true);

            // BigTextStyle repeats the content, so text too long for one line can be read when the
            // notification is expanded.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(content);

            notificationBuilder.setStyle(bigTextStyle);

            notificationBuilder.setColor(ContextCompat.getColor(listener.activity.getApplicationContext(),R.color.colorPrimary));

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(listener.activity.getApplicationContext());

            Intent activityIntent = new Intent(listener.activity.getApplicationContext(), MasterNavigation.class);
            activityIntent.putExtra("source","live_msg");
            stackBuilder.addNextIntent(activityIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
            // PendingIntent, updated in place by the latest one.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(resultPendingIntent);

            notif.notify(notifyID, notificationBuilder.build());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
