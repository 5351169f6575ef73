/*
 * Background service with its own Socket.IO connection, opened with the encrypted driver token in
 * the query. It binds the connect, disconnect, connect-error and response_my_notifications
 * listeners, then schedules NotificationPollTask on a Handler after reminderIntervalMs.
 * showReminder turns a HelpArticle into a high-priority big-text notification on the same channel
 * id that MyService uses. Unlike MyService, it keeps the socket in an instance field and returns
 * the superclass start mode.
 */
package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.data.favorite.DriverDbHelper;
import app.driver.models.HelpArticle;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.StringCipher;

import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import io.socket.client.IO;
import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

public class ReminderService extends Service {

    /**
     * Computed once, when the class loads, from StaticDataLoader.notificationIntervalHours; 6
     * hours gives 6*60*60*1000 = 21,600,000 ms. Later changes to the hours value do not update it,
     * and because the product is int arithmetic, 597 hours or more overflows.
     */
    public static int reminderIntervalMs = StaticDataLoader.notificationIntervalHours*60*60*1000;

    NotificationManager notificationManager;
    Socket socket;
    DriverDbHelper api;

    Handler handler;
    Runnable reminderTask;


    /**
     * Used only to initialise the TLS context in onCreate when the server URL contains https.
     */
    private final TrustManager[] trustManagers = new TrustManager[]{
            new TrustAllReminderManager(this)
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("_reminder_service", "start");

        try {
            // create ssl security protocol if network in on https
            if (getResources().getString(R.string.server_url).contains("https")) {
                SSLContext mySSLContext = SSLContext.getInstance("TLS");
                mySSLContext.init(null, trustManagers, null);
            }

            String encryptedToken = "";
            JSONObject auth = new JSONObject();
            // As in MyService, only auth.put can throw JSONException here, and it runs after the
            // token is assigned, so the query below keeps the token.
            try {
                api = new DriverDbHelper(this);
                String driverId = api.queryDriverToken(null, null);
                encryptedToken = StringCipher.encrypt(driverId);
                auth.put("token", encryptedToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            IO.Options opts = new IO.Options();
            opts.query = "token=" + encryptedToken;
            // A malformed server URL throws URISyntaxException here, skipping listener binding and
            // connect; the poll timer below is still scheduled.
            socket = IO.socket(getResources().getString(R.string.server_url), opts);

            // Same binding rule as MyService: listeners attach only while socket.connected() is false.
            if (!socket.connected()) {
                socket.on("connect", connectListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("response_my_notifications", reminderResponseListener);

            }
            socket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }


        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Bound to the main thread's looper, since onCreate runs there.
        handler = new Handler();
        reminderTask = new NotificationPollTask(this);
        // The first poll runs one full interval after creation.
        handler.postDelayed(reminderTask, reminderIntervalMs);
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs before cleanup, the reverse of MyService; the callbacks are
        // still removed and the socket closed.
        super.onDestroy();
        Log.i("_reminder_service", "stop");
        if (handler != null) {
            handler.removeCallbacks(reminderTask);
        }
        if (socket != null) {
            socket.disconnect();
            socket.off();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private Emitter.Listener connectListener = new AuthenticateListener2(this);


    private Emitter.Listener disconnectListener = new ReminderNoOpListenerA(this);

    private Emitter.Listener connectErrorListener = new ReminderNoOpListenerB(this);


    public Emitter.Listener reminderResponseListener = new MyNotificationsListener(this);

    /**
     * Posts one notification per call, using the HelpArticle's title and body; the body also goes
     * into BigTextStyle so long text can expand.
     */
    final void showReminder(HelpArticle message) {
        // Ids come from the current second, so a second reminder within the same second replaces
        // the first through notify.
        int notificationId = generateNotificationId();

        NotificationChannel channel;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channel = new NotificationChannel("channel-id",
                    "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message.getBody());
        mBuilder.setStyle(bigTextStyle);

        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Same day-hour-minute-second id scheme as MyService, with the same same-second collisions.
     */
    public int generateNotificationId() {
        Date refresh = new Date();
        SimpleDateFormat sdfr = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String sDate = sdfr.format(refresh);
        return Integer.parseInt(sDate);
    }

}
