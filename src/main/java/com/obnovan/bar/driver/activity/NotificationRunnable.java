/*
 * Turns a socket payload into a system notification. It parses args[0] as JSON with title, content
 * and type, uses type as subtext, and repeats the content in expanded big-text form. It marks the
 * notification auto-cancel and posts it, creating the high-importance channel first on API 26 and
 * later. The notification id comes from the navigation activity's selectedTab counter, which is
 * incremented before each post.
 */
package com.obnovan.bar.driver.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.obnovan.bar.driver.R;
import androidx.core.app.NotificationCompat;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationRunnable implements Runnable {

    final NotificationCallback owner;
    final Object[] args;

    NotificationRunnable(NotificationCallback owner, Object[] args) {

        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("__notif", args[0].toString());

        try {

            // If any call in this block throws JSONException, the trace is printed and no notification
            // is posted.
            JSONObject response = new JSONObject(args[0].toString());
            String title = response.getString("title");
            String content = response.getString("content");
            String type = response.getString("type");

            // The builder and the channel share the id "channel-id". On API 26 and later a
            // notification is shown only if its channel exists, so the two strings must match.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(owner.navigation.getApplicationContext(), "channel-id");
            builder.setContentTitle(title);
            builder.setContentText((CharSequence) content);
            builder.setSubText(type);
            builder.setSmallIcon(R.drawable.v2_icon_logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(
                    owner.navigation.getApplicationContext().getResources(),
                    R.drawable.ic_launcher_background));
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(content);
            builder.setStyle(bigTextStyle);

            Notification notification = builder.build();
            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager =
                    (NotificationManager) owner.navigation.getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // this can run for every notification.
                notificationManager.createNotificationChannel(new NotificationChannel("channel-id", "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH));
            }
            // each notification gets a new id so earlier ones are not replaced
            owner.navigation.selectedTab++;
            // For example, if selectedTab is 3 this notification is posted with id 4, and the
            // counter stays at 4 for the next one.
            notificationManager.notify(owner.navigation.selectedTab, notification);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
