/*
 * Opens a Socket.IO connection to the server on each broadcast and turns the notifications the
 * server sends into system notifications. onReceive encrypts the driver token and disconnects the
 * socket kept in the static activeSocket from any earlier call. It then attaches the four listener
 * objects to a new socket and connects. Those listeners reach back into this instance's context,
 * tokenStore and socket fields. ConnectListener authenticates and requests notifications, and
 * NotificationsListener calls showNotification for each entry. showNotification uses
 * notificationManager, which onReceive assigns only as its last step, after connect() is called.
 */
package com.obnovan.bar.driver.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import app.data.favorite.DriverDbHelper;
import app.driver.models.HelpArticle;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StringCipher;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class ReminderReceiver extends BroadcastReceiver {
    Context context;
    NotificationManager notificationManager;
    DriverDbHelper tokenStore;
    Socket socket;
    /**
     * Static so a later receiver instance can disconnect the connection an earlier one opened.
     */
    private static Socket activeSocket;
    /**
     * Static so ids keep rising across receiver instances within the same process.
     */
    private static int lastNotificationId;

    private final TrustManager[] trustManagers = new TrustManager[]{
            new PlatformTrustManager(this)
    };
    /**
     * Each listener holds this receiver and reads its fields when the socket fires.
     */
    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener disconnectListener = new DisconnectListener(this);
    private Emitter.Listener connectErrorListener = new ConnectErrorListener(this);
    public Emitter.Listener notificationsListener = new NotificationsListener(this);

    final void showNotification(HelpArticle message){
        Log.i("ReminderReceiver", "showNotification");

        // The id is built from day, hour, minute and second. For example, the 14th at 09:05:07
        // gives 14090507. The largest value, 31235959, fits in an int. If that id is not above the
        // previous one, the previous id plus 2 is used, so each notification keeps its own id.
        int notificationId = Math.max(generateNotificationId(), lastNotificationId + 2);
        lastNotificationId = notificationId;
        // The next notificationId is at least this one plus 2, so _id never equals a later
        // notificationId. For example, last 14090507 and a generated 14090508 give max(14090508,
        // 14090509) = 14090509.
        int _id = notificationId + 1;

        // Notification channels exist only from Android 8; creating a channel again with the same
        // id leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-id", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        String url = message.getUrl();

        // The channel id here must match the one created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setContentTitle(message.getTitle())
                .setContentText(message.getMessage())
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW,500,5000)
                .setAutoCancel(true)
                .setDefaults(1);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message.getMessage());
        builder.setStyle(style);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Links open in a browser under the next id; other notifications open the app
        if(url.startsWith("https")){
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(_id, builder.build());
        }else{
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(new Intent(context, MasterNavigation.class));
            // The request code is notificationId, so notifications whose intents are otherwise
            // identical each keep their own PendingIntent.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Formats the current local time as "ddHHmmss" with a 24-hour clock, then parses it. A leading
     * zero is lost: the 5th at 09:05:07 gives "05090507", which parses to 5090507. The fixed
     * locale keeps the digits independent of the device's language.
     */
    public int generateNotificationId() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.FRENCH).format(now));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Log.i("ReminderReceiver ", "onReceive");
        String token = "";

        try {
            if (context.getResources().getString(R.string.server_url).contains("https")) {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustManagers, null);
            }


            JSONObject request = new JSONObject();
            try {
                // Assigns tokenStore here; ConnectListener assigns a new helper on connect.
                tokenStore = new DriverDbHelper(context);
                token = StringCipher.encrypt(tokenStore.queryDriverToken(null, null));
                request.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            IO.Options opts = new IO.Options();
            // The encrypted token is also sent as a query parameter of the connection.
            opts.query = "token="+token;
            // Disconnects the socket from the previous broadcast so the earlier connection does
            // not stay open next to the new one.
            if (activeSocket != null) {
                activeSocket.disconnect();
            }
            socket = IO.socket(context.getResources().getString(R.string.server_url), opts);
            activeSocket = socket;

            // Listeners are attached only while the socket reports not connected; a socket already
            // connected gets none from this call.
            if(!socket.connected()){
                socket.on("connect", connectListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("response_my_notifications", notificationsListener);
            }
            // connect() returns before the connection is made; the listeners run later when the
            // socket fires.
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
