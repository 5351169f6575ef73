package com.obnovan.bar.driver.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obnovan.bar.driver.R;

/**
 * Posts a system notification built from the title, content and type fields of a socket payload.
 * NotificationCallback runs it on the UI thread.
 */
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

            // If any call in this block throws h.a.b_2, the trace is printed and no notification
            // is posted.
            h.a.d_2 response = new h.a.d_2(args[0].toString());
            String title = response.h("title");
            String content = response.h("content");
            String type = response.h("type");

            androidx.core.app.l.e_2 builder =
                    new androidx.core.app.l.e_2(owner.navigation.getApplicationContext());
            builder.c(title);
            builder.b((CharSequence) content);
            builder.d(type);
            builder.d(R.drawable.v2_icon_logo);
            builder.a(BitmapFactory.decodeResource(
                    owner.navigation.getApplicationContext().getResources(),
                    R.drawable.ic_launcher_background));
            // Big-text style shows the full content when expanded, not just one truncated line.
            androidx.core.app.l.c_2 bigTextStyle = new androidx.core.app.l.c_2();
            bigTextStyle.a(content);
            builder.a(bigTextStyle);

            Notification notification = builder.a();
            // Auto-cancel removes the notification when it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager =
                    (NotificationManager) owner.navigation.getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            // each notification gets a new id so earlier ones are not replaced
            owner.navigation.selectedTab++;
            notificationManager.notify(owner.navigation.selectedTab, notification);

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
