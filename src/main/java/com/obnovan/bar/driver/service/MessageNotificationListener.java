/*
 * Shows a plain message from a socket event as a high-importance notification with sound,
 * vibration, lights and expandable text, under a fresh id from the service.
 */
package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;

import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

class MessageNotificationListener implements Emitter.Listener {
    final MyService service;
    MessageNotificationListener(MyService service){
        this.service=service;
    }
    @Override
    public void call(Object... objects) {
        // Taken before parsing, so a malformed message still consumes an id.
        int n_id = service.generateNotificationId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-id", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            service.notificationManager.createNotificationChannel(channel);
        }
        try {
            JSONObject jp = new JSONObject(objects[0].toString());
            // The value is discarded, but a missing or non-integer type throws here and no
            // notification is shown.
            jp.getInt("type");
            String message = jp.getString("message");
            // The vibration pattern waits 100 ms, then vibrates for 250 ms.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service.getApplicationContext(), "channel-id")
                    .setSmallIcon(R.drawable.v2_icon_logo)
                    .setContentText(message)
                    .setVibrate(new long[]{100, 250});

            // Lights stay on for 500 ms and off for 5000 ms; from API 26 the channel's settings
            // decide lights, vibration and sound instead of these builder calls.
            builder.setLights(Color.YELLOW, 500, 5000);
            builder.setAutoCancel(true);
            // 1 is Notification.DEFAULT_SOUND.
            builder.setDefaults(1);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            builder.setStyle(bigTextStyle);
            builder.setColor(ContextCompat.getColor(service.getApplicationContext(), R.color.colorPrimary));
            service.notificationManager.notify(n_id, builder.build());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
