/*
 * Background service that keeps a Socket.IO connection to the configured server and authenticates
 * twice: with the encrypted driver token in the connect query, and again on every connect through
 * AuthenticateListener. Incoming events go to listener objects held in fields, which call back
 * into the match checks and notification builders here; those read the load held in
 * StaticDataLoader. A Handler on the main thread reports the device location every
 * locationIntervalMs. Instant notifications pass through postNotification, which shows one only
 * when the static pending queue is empty and queues every id; alert notifications are posted
 * directly.
 */
package com.obnovan.bar.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.obnovan.bar.driver.receiver.ActionReceiver;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;
import app.data.favorite.RequestFilter;
import app.data.favorite.VehicleRecord;

import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import androidx.core.app.TaskStackBuilder;
import io.socket.client.IO;
import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {

    /**
     * Read by LocationUpdateTask on each reschedule; 60*1000 ms is one minute between reports, and
     * since it is static and mutable, a change takes effect at the next reschedule.
     */
    public static int locationIntervalMs = 60*1000;
    /**
     * Id of the last instant notification actually displayed; on pre-M devices NotificationTimer
     * compares against it instead of querying active notifications.
     */
    public static int currentNotificationId = 0;
    /**
     * Instant notification ids in arrival order; postNotification displays only when this is empty
     * and appends every id, so the head is the one on screen. No method in this class removes ids.
     */
    public static LinkedBlockingQueue<Integer> pendingNotificationIds = new LinkedBlockingQueue<>();

    /**
     * These four lists are overwritten with a fresh database query by each check method, so they
     * only cache the last result.
     */
    List<VehicleRecord> vehicleLoads;
    List<FavoriteSource> originLoads;
    List<FavoriteDestination> provinceLoads;
    List<RequestFilter> pendingTrips;
    /**
     * Set to true by any of the three check methods on a favourite match; nothing in this class
     * sets it back to false.
     */
    public boolean matchFound = false;

    NotificationManager notificationManager;
    /**
     * Static so that listener classes such as AuthenticateListener can emit through
     * MyService.socket; each onCreate replaces it.
     */
    public static Socket socket;
    /**
     * Holds the stored driver token and favourites; created in onCreate and replaced by
     * AuthenticateListener on every connect.
     */
    DriverDbHelper api;

    Handler handler;
    Runnable locationTask;

    TaskStackBuilder notificationManagerCompat;
    Intent masterIntent;

    long lastReportTime;
    double latitude = 0, longitude = 0;


    /**
     * Used only to initialise the TLS context in onCreate when the server URL contains https.
     */
    private final TrustManager[] trustManagers = new TrustManager[]{
            new CertificateTrustManager(this)
    };



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("_lifecycle_s", "Service Started");

        try {
            // create ssl security protocol if network in on https
            if (getResources().getString(R.string.server_url).contains("https")) {
                SSLContext mySSLContext = SSLContext.getInstance("TLS");
                // A null key manager presents no client certificate, and a null SecureRandom lets
                // the provider choose its own.
                mySSLContext.init(null, trustManagers, null);
            }

            // The inner try catches only the JSONException from auth.put, which runs after the
            // token is assigned, so the query below still gets the token in that case.
            String encryptedToken = "";
            JSONObject auth = new JSONObject();
            try {
                api = new DriverDbHelper(MyService.this);
                String driverId = api.queryDriverToken(null, null);
                encryptedToken = StringCipher.encrypt(driverId);
                auth.put("token", encryptedToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            IO.Options opts = new IO.Options();
            // The token travels in the handshake query string as well as in the authenticate event
            // sent after each connect.
            opts.query = "token=" + encryptedToken;
            // A malformed server URL throws URISyntaxException here, skipping listener binding and
            // connect; execution then resumes after the catch blocks.
            socket = IO.socket(getResources().getString(R.string.server_url), opts);
            // Listeners are bound only while socket.connected() is false. The listener fields are set by
            // field initializers, which run before onCreate, so they already exist here.
            if (!socket.connected()) {
                // The connect event fires on every reconnect as well, so authentication repeats
                // each time.
                socket.on("connect", connectListener);
                socket.on("disconnect", disconnectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("live_messages", liveMessagesListener);
                socket.on("load_stream", loadStreamListener);
                socket.on("instant_load_stream", instantLoadStreamListener);
                socket.on("response_notif", responseNotifListener);
            }

            // connect() returns at once; the bound listeners fire later as events arrive.
            socket.connect();


        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }


        // Every notification method posts through this manager.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // A no-argument Handler binds to the looper of the calling thread, which in onCreate is
        // the main thread, so location reports run there.
        handler = new Handler();
        locationTask = new LocationUpdateTask(this);
        // The first report comes one full interval after creation; LocationUpdateTask then keeps
        // rescheduling itself.
        handler.postDelayed(locationTask, locationIntervalMs);

    }

    @Override
    public void onDestroy() {
        Log.i("_lifecycle_s", "Service Destroyed");
        if (handler != null) {
            // Removing the callback stops the self-rescheduling loop; otherwise the task would
            // keep posting itself after the service is destroyed.
            handler.removeCallbacks(locationTask);
        }
        if (socket != null) {
            socket.disconnect();
            // off() with no arguments removes all the listeners bound in onCreate from the static
            // socket.
            socket.off();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    /**
     * Receives this service so it can replace api and emit authenticate through the static socket.
     */
    private Emitter.Listener connectListener = new AuthenticateListener(this);


    private Emitter.Listener disconnectListener = new ServiceNoOpListenerA(this);



    private Emitter.Listener connectErrorListener = new ServiceNoOpListenerB(this);


    public Emitter.Listener liveMessagesListener = new ShowNotificationListener(this);


    public Emitter.Listener loadStreamListener = new StreamLoadListener(this);


    public Emitter.Listener instantLoadStreamListener = new InstantLoadStreamListener(this);


    public Emitter.Listener responseNotifListener = new MessageNotificationListener(this);


    /**
     * Compares StaticDataLoader.selectedLoad with every stored favourite destination: type
     * province compares province ids, type city compares city ids, and any other type is skipped.
     * Each match posts its own alert and sets matchFound, so favourites [province P, city C] and a
     * load to city C in province P give two alerts.
     */
    final void checkProvinceMatch() {
        provinceLoads = api.queryFavoriteDestinations(null, null);
        for (int i = 0; i < provinceLoads.size(); i++) {
            if (provinceLoads.get(i).getType().equals("province")) {
                if (StaticDataLoader.selectedLoad.getDestinationProvinceId().equals(provinceLoads.get(i).getDestinationProvinceId())) {
                    showAlertNotification("اعلان بار | مقصد مورد علاق\u06c0 شما");
                    matchFound = true;
                }
            } else if (provinceLoads.get(i).getType().equals("city")) {
                if (StaticDataLoader.selectedLoad.getDestinationCityId().equals(provinceLoads.get(i).getDestinationCityId())) {
                    showAlertNotification("اعلان بار | مقصد مورد علاق\u06c0 شما");
                    matchFound = true;
                }
            }
        }
    }

    /**
     * Same rule as checkProvinceMatch, applied to the stored favourite sources and the load's
     * source ids, with the origin title.
     */
    final void checkOriginMatch() {
        originLoads = api.queryFavoriteSources(null, null);
        for (int i = 0; i < originLoads.size(); i++) {
            if (originLoads.get(i).getType().equals("province")) {
                if (StaticDataLoader.selectedLoad.getSourceProvinceId().equals(originLoads.get(i).getSourceProvinceId())) {
                    showAlertNotification("اعلان بار | مبدأ مورد علاق\u06c0 شما");
                    matchFound = true;
                }
            } else if (originLoads.get(i).getType().equals("city")) {
                if (StaticDataLoader.selectedLoad.getSourceCityId().equals(originLoads.get(i).getSourceCityId())) {
                    showAlertNotification("اعلان بار | مبدأ مورد علاق\u06c0 شما");
                    matchFound = true;
                }
            }
        }
    }

    /**
     * Only the first stored vehicle is compared, so an empty vehicle list throws
     * IndexOutOfBoundsException. When the load's vehicle type name starts with the literal prefix
     * logged below, vehicle ids are compared; otherwise vehicle type ids are.
     */
    final void checkVehicleMatch() {
        vehicleLoads = api.queryVehicles(null, null);
        if (StaticDataLoader.selectedLoad.getVehicleTypeName().startsWith("هر نوع")) {
            Log.i("_vehicle", "هر نوع");
            if (StaticDataLoader.selectedLoad.getVehicleId().equals(vehicleLoads.get(0).getVehicleId())) {
                showAlertNotification("اعلان بار | خودروی شما");
                matchFound = true;
            }
        } else {
            Log.i("_vehicle", "یک نوع");
            if (StaticDataLoader.selectedLoad.getVehicleTypeId().equals(vehicleLoads.get(0).getVehicleTypeId())) {
                showAlertNotification("اعلان بار | خودروی شما");
                matchFound = true;
            }
        }
    }


    /**
     * Fills a collapsed and an expanded custom layout from StaticDataLoader.lastLoad, wires accept
     * and decline broadcasts plus a tap intent to MasterNavigation, starts a NotificationTimer,
     * then hands the result to postNotification, which may only queue it. timeoutMs goes both to
     * the timer and to MasterNavigation as time_out.
     */
    void showInstantNotification(long timeoutMs) {

        // This id is also the request code of every PendingIntent below, so each notification gets
        // its own intents.
        int notificationId = generateNotificationId();

        NotificationChannel channel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("channel-id", "Channel Name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.instant_notification_collapsed);
        RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.instant_notification_expanded);



        smallView.setTextViewText(R.id.tv_source_detail, StaticDataLoader.lastLoad.getSourceSummary());
        smallView.setTextViewText(R.id.tv_destination_detail, StaticDataLoader.lastLoad.getDestinationSummary());
        // The price is formatted as a grouped number string and the currency word is appended.
        smallView.setTextViewText(R.id.tv_suggested_price, TextFormatter.formatGroupedNumber(String.valueOf(StaticDataLoader.lastLoad.getSuggestedPrice())) + " تومان");
        smallView.setTextViewText(R.id.tv_load_type, StaticDataLoader.lastLoad.getLoadTypeName());

        expandedView.setTextViewText(R.id.tv_source_detail, StaticDataLoader.lastLoad.getSourceSummary());
        expandedView.setTextViewText(R.id.tv_destination_detail, StaticDataLoader.lastLoad.getDestinationSummary());
        expandedView.setTextViewText(R.id.tv_suggested_price, TextFormatter.formatGroupedNumber(String.valueOf(StaticDataLoader.lastLoad.getSuggestedPrice())) + " تومان");
        expandedView.setTextViewText(R.id.tv_load_type, StaticDataLoader.lastLoad.getLoadTypeName());

        // getDestinations may throw for loads that lack the field; the catch then leaves the tag's
        // layout visibility and the destination text as already set. A non-empty list replaces the
        // destination text with the multi-destination label and shows the tag.
        try {
            if (StaticDataLoader.lastLoad.getDestinations().length() != 0) {
                smallView.setTextViewText(R.id.tv_destination_detail, "چند مقصده");
                expandedView.setTextViewText(R.id.tv_destination_detail, "چند مقصده");
                smallView.setViewVisibility(R.id.tv_more_destination_tag, View.VISIBLE);
                expandedView.setViewVisibility(R.id.tv_more_destination_tag, View.VISIBLE);
            }
            else {
                smallView.setViewVisibility(R.id.tv_more_destination_tag, View.GONE);
                expandedView.setViewVisibility(R.id.tv_more_destination_tag, View.GONE);
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }
        // Same pattern for the two-way tag: an exception leaves the tag's visibility as declared
        // in the layout.
        try {
            if (StaticDataLoader.lastLoad.isTwoWay()) {
                smallView.setViewVisibility(R.id.tv_is_two_way_tag, View.VISIBLE);
                expandedView.setViewVisibility(R.id.tv_is_two_way_tag, View.VISIBLE);
            }
            else {
                smallView.setViewVisibility(R.id.tv_is_two_way_tag, View.GONE);
                expandedView.setViewVisibility(R.id.tv_is_two_way_tag, View.GONE);
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have is_two_way item");
        }


        // setOngoing(true) stops the user from swiping it away, while setAutoCancel still
        // dismisses it on tap.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setCustomContentView(smallView)
                .setCustomBigContentView(expandedView)
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setOngoing(true);



        // accept button event handling through ActionReceiver class
        Intent acceptIntent = new Intent(this, ActionReceiver.class);
        acceptIntent.setAction("accept");
        acceptIntent.putExtra("_id", notificationId);
        acceptIntent.putExtra("load_id", StaticDataLoader.lastLoad.getLoadId());
        // This extra is a snapshot built before the content intent is attached, so it does not
        // carry the tap action.
        acceptIntent.putExtra("notification", mBuilder.build());
        PendingIntent pendingIntentAccept = PendingIntent.getBroadcast(this, notificationId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // decline button event handling through ActionReceiver class
        Intent declineIntent = new Intent(this, ActionReceiver.class);
        declineIntent.setAction("decline");
        declineIntent.putExtra("_id", notificationId);
        declineIntent.putExtra("load_id", StaticDataLoader.lastLoad.getLoadId());
        declineIntent.putExtra("notification", mBuilder.build());
        // Both broadcasts share the request code notificationId but remain distinct PendingIntents
        // because their actions differ.
        PendingIntent pendingIntentDecline = PendingIntent.getBroadcast(this, notificationId, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //set pendingIntents for accept and decline buttons
        expandedView.setOnClickPendingIntent(R.id.tv_accept, pendingIntentAccept);
        expandedView.setOnClickPendingIntent(R.id.tv_decline, pendingIntentDecline);

        // Bound to the main looper whatever thread calls this method, so countdown ticks run on
        // the main thread.
        Handler notificationHandler = new Handler(Looper.getMainLooper());
        Log.i("_time_out_svc", String.valueOf(timeoutMs));
        Log.i("_ntf_to_show0", notificationId + " added");

        // Kept in fields, so each call overwrites the previous notification's intent; the
        // PendingIntent built below is already fixed per id.
        notificationManagerCompat = TaskStackBuilder.create(getApplicationContext());
        masterIntent = new Intent(getApplicationContext(), MasterNavigation.class);
        masterIntent.putExtra("source", "instant_notif");
        masterIntent.putExtra("load_model", StaticDataLoader.lastLoad);
        masterIntent.putExtra("time_out", timeoutMs);
        notificationManagerCompat.addNextIntent(masterIntent);
        mBuilder.setContentIntent(notificationManagerCompat.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT));

        // The timer gets the builder and the expanded view so its ticks can update them; the first
        // tick comes one second later.
        new NotificationTimer(mBuilder, notificationId, notificationHandler, null, timeoutMs, expandedView)
                .startCountdown();
        // Built again after the content intent was set, so the posted notification includes the
        // tap action, unlike the copies in the extras.
        postNotification(notificationId, mBuilder.build());
    }


    /**
     * Posts a plain big-text notification about StaticDataLoader.selectedLoad with the given
     * title, bypassing the pending queue. Tags for two-way and multi-destination loads go on their
     * own first line, and a multi-destination load gets a shorter source-only body. For example, a
     * two-way load with extra destinations gets the two-way label, a dash, the multi-destination
     * label, then the body.
     */
    void showAlertNotification(String title) {

        int notificationId = generateNotificationId();

        NotificationChannel channel;
        String hiddenTag = "";
        // An exception from isTwoWay is swallowed and leaves the tag empty.
        try {
            if (StaticDataLoader.selectedLoad.isTwoWay())
                hiddenTag = "رفت و برگشت";
        } catch (Exception e) {
        }

        String notificationContent = "از " + StaticDataLoader.selectedLoad.getSourceCityName() + " ، "
                + StaticDataLoader.selectedLoad.getSourceProvinceName() + " به مقصد "
                + StaticDataLoader.selectedLoad.getDestinationCityName() + " ، "
                + StaticDataLoader.selectedLoad.getDestinationProvinceName() + "\n"
                + "خودروی درخواستی : "+StaticDataLoader.selectedLoad.getVehicleName()+" "+StaticDataLoader.selectedLoad.getVehicleTypeName();
        try {
            if (StaticDataLoader.selectedLoad.getDestinations().length() != 0) {
                notificationContent = "مبدأ: " + StaticDataLoader.selectedLoad.getSourceCityName() + " ، "
                        + StaticDataLoader.selectedLoad.getSourceProvinceName() + " | مقصد: چند مقصده "
                        + "\n" +"خودروی درخواستی : "+StaticDataLoader.selectedLoad.getVehicleName()+" "+StaticDataLoader.selectedLoad.getVehicleTypeName();
                if (!hiddenTag.isEmpty())
                    hiddenTag = hiddenTag + " - چند مقصده";
                else
                    hiddenTag = "چند مقصده";
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }

        if (!hiddenTag.isEmpty()) {
            notificationContent = hiddenTag + "\n" + notificationContent;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Shares the channel id with the instant notification, which creates it with
            // IMPORTANCE_DEFAULT; Android keeps the importance of an existing channel, so
            // whichever call runs first fixes it.
            channel = new NotificationChannel("channel-id", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "channel-id")
                .setSmallIcon(R.drawable.v2_icon_logo)
                .setContentTitle(title)
                .setContentText(notificationContent)
                .setVibrate(new long[]{100, 250})
                .setLights(Color.YELLOW, 500, 5000)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationContent);
        mBuilder.setStyle(bigTextStyle);

        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), MasterNavigation.class);
        intent.putExtra("source", "notif_load");
        intent.putExtra("load_id", StaticDataLoader.selectedLoad.getLoadId());
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // Posted directly, so pendingNotificationIds and currentNotificationId are not touched.
        notificationManager.notify(notificationId, mBuilder.build());

        // wake the screen
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // Acquired and released at once: ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and
        // ON_AFTER_RELEASE keeps it on a little longer after release, so no timeout is needed.
        PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), ":wakeup");
        wakeLock.acquire();
        wakeLock.release();
    }

    /**
     * Runs on the handler's thread through LocationUpdateTask. Each call creates a fresh
     * GpsTracker, sends lat, lng and t in epoch milliseconds when a location is available, then
     * stops that tracker's updates; when none is available it only logs, and the tracker is not
     * stopped.
     */
    final void reportLocation() {
        GpsTracker gpsTracker = new GpsTracker(MyService.this);
        if (gpsTracker.isLocationAvailable()) {
            double lat = gpsTracker.getLatitude();
            double lng = gpsTracker.getLongitude();
            Date currentTime = Calendar.getInstance().getTime();
            JSONObject locationWithTimestamp = new JSONObject();
            try {
                locationWithTimestamp.put("lat", lat);
                locationWithTimestamp.put("lng", lng);
                locationWithTimestamp.put("t", currentTime.getTime());
                // Sent only if all three puts succeed; a NaN or infinite coordinate makes put
                // throw JSONException, and the report is skipped.
                socket.emit("driver_report_location", locationWithTimestamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("_driver_lcn_svc", "s ==> Lat : " + lat + " ==> Lng : " + lng + " ==> t : " + currentTime.getTime());
            gpsTracker.stopLocationUpdates();
        } else {
            Log.i("_driver_lcn_svc", "s location is turned off");
        }

    }

    /**
     * Displays the notification only when no earlier id is queued, and appends the id in every
     * case. For example, a call with A on an empty queue shows A and leaves [A]; a later call with
     * B only queues it, giving [A, B].
     */
    private void postNotification(int mId, Notification notification) {
        if (pendingNotificationIds.isEmpty()) {
            notificationManager.notify(mId, notification);
            // Recorded for NotificationTimer's pre-M activity check.
            currentNotificationId = mId;
            Log.i("_current_ntf_id0", "" + currentNotificationId);

            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), ":wakeup");
            wakeLock.acquire();
            wakeLock.release();

        }
        // offer on this unbounded queue always succeeds.
        pendingNotificationIds.offer(mId);
    }

    /**
     * Countdown for one instant notification: it holds the builder, a snapshot built at
     * construction, the id and the expanded view, and schedules a CountdownTimerTask on the given
     * handler.
     */
    class NotificationTimer {
        final MyService service = MyService.this;
        NotificationCompat.Builder builder;
        Notification notification;
        int notificationId;
        Handler handler;
        Runnable timeoutTask;
        long timeoutMs;
        RemoteViews views;

        private NotificationTimer(NotificationCompat.Builder builder, int id, Handler handler, Runnable task, long time, RemoteViews view) {
            this.builder = builder;
            this.notification = builder.build();
            this.notificationId = id;
            this.handler = handler;
            // Null when created from showInstantNotification; startCountdown assigns the real
            // task.
            this.timeoutTask = task;
            this.timeoutMs = time;
            this.views = view;
        }

        private void startCountdown() {
            timeoutTask = new CountdownTimerTask(this);
            // The first tick comes 1000 ms after the countdown starts.
            handler.postDelayed(timeoutTask, 1000);
        }

        /**
         * On Android M and later it searches the NotificationManager's active notifications for
         * mId; getActiveNotifications is unavailable before M, so older devices only compare with
         * currentNotificationId, the last id postNotification displayed.
         */
        final boolean isNotificationActive(int mId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (StatusBarNotification notification : MyService.this.notificationManager.getActiveNotifications()) {
                    if (notification.getId() == mId) {
                        return true;
                    }
                }
            } else {
                if (mId == MyService.currentNotificationId)
                    return true;
            }
            return false;
        }
    }

    /**
     * Formats the current time as day, hour, minute and second: the 25th at 14:03:09 gives
     * 25140309, and the largest value, 31235959, fits in an int. Calls within the same second
     * return the same id, and ids recur from month to month. A fixed Locale keeps the digits ASCII
     * for Integer.parseInt, whatever the device locale.
     */
    public int generateNotificationId() {
        Date refresh = new Date();
        SimpleDateFormat sdfr = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        String sDate = sdfr.format(refresh);
        return Integer.parseInt(sDate);
    }

}
