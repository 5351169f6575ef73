/*
 * Runs the app's background parts under Robolectric against a Backend started before and stopped
 * after every test, and checks them only through what Android records: started and stopped
 * services, posted notifications, scheduled alarms, location listeners, dialogs and logs. Most
 * tests cache a driver with Host.cacheDriver first. They then start MyService, ReminderService,
 * ServiceForClosedApp or GpsTracker, either through the main screen or directly as the system
 * would. They post admin requests to Backend to make the server produce events and wait for the
 * app's answer. The main looper's clock moves only through idle and idleFor, so timed work in the
 * services runs only when a test advances it. Static state such as MyService.socket and
 * StaticDataLoader.notificationIntervalHours lives outside any one test.
 */
package com.obnovan.bar.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The background part: MyService, reminders, notification actions and location, started as the system starts them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * The cached driver's number; admin/messages and admin/notifications posts name it as the
     * addressee so that the server's events reach this driver.
     */
    private static final String MOBILE = "09123333333";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts Backend before each test and sends Robolectric's log output to stdout, so that the
     * app's logs appear with the test output.
     */
    @Before
    public void backend() throws Exception {
        Backend.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Grants both location permissions, enables GPS in the shadow LocationManager and sets its
     * last known GPS fix to (lat, lng); code that reads the last known location then sees these
     * numbers, though no listener is called.
     */
    private void locationAt(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * Lists the notifications still posted; the size check after the accept relies on a cancelled
     * one dropping out of this list.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Stopping the main screen must start MyService, which reports the location and turns a new
     * load into a notification; restarting the main screen must stop it, and the socket must close
     * on destroy.
     */
    @Test
    public void serviceWatchesWhileTheMainScreenIsStopped() throws Exception {
        Host.cacheDriver(MOBILE);
        Host.startMain();
        // Kept so that the same main activity can be stopped and later restarted.
        ActivityController<? extends Activity> main = Host.controller;
        locationAt(35.7, 51.4);
        // Empties the stopped-service queue, so that stops recorded from here on come from the
        // steps below.
        while (shadowOf(app).getNextStoppedService() != null) { }
        main.pause().stop();
        // Robolectric only records the start request, so the test builds MyService itself from
        // this intent, and the create then startCommand(0, 1) calls follow the order the system
        // uses.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        Backend.waitFor("on authenticate ", 10000);

        // Moves the main looper 61 seconds ahead so that the service's delayed work runs; Backend
        // must then see a driver_report_location from the fix set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Backend.waitFor("on driver_report_location ", 10000);

        // A load posted for this owner id must reach the running service and appear as a
        // notification on "channel-id" whose tap opens MasterNavigation with source notif_load.
        Backend.post("admin/loads", "{\"owner_id\":\"5a0000000000000000000001\"}");
        Host.await(() -> !notifications().isEmpty(), 10000);
        Notification alert = notifications().get(0);
        assertEquals("channel-id", alert.getChannelId());
        Intent tap = shadowOf(alert.contentIntent).getSavedIntents()[0];
        assertEquals(MasterNavigation.class.getName(), tap.getComponent().getClassName());
        assertEquals("notif_load", tap.getStringExtra("source"));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld()); // the screen was woken, not kept on

        // Empties the queue again, so that the next stop seen can only come from the restart on
        // the following line.
        while (shadowOf(app).getNextStoppedService() != null) { }
        main.restart().resume();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric does not destroy a service when it is stopped, so the test destroys it and
        // gives Host 1000 before checking the socket.
        service.destroy();
        Host.run(1000);
        assertFalse(MyService.socket.connected()); // the stopped service leaves no connection behind
    }

    @Test
    public void instantLoadsAndMessagesBecomeNotificationsAndAcceptReachesTheServer() throws Exception {
        Host.cacheDriver(MOBILE);
        // Started with no main screen and no intent, as when the system starts the service on its
        // own.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        Backend.waitFor("on authenticate ", 10000);
        String loadId = new JSONObject(Backend.post("admin/instant_loads", "{\"owner_id\":\"5a0000000000000000000001\"}"))
                .getJSONObject("load").getString("_id");
        Host.await(() -> !notifications().isEmpty(), 10000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The active notification's id is the request code that its accept action must have been
        // created with.
        int id = nm.getActiveNotifications()[0].getId();
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntents()[0];
        assertEquals("instant_notif", tap.getStringExtra("source"));

        // FLAG_NO_CREATE returns only a PendingIntent that already exists with this request code
        // and an equal Intent (action "accept" aimed at ActionReceiver; extras do not count).
        // Otherwise it returns null and send() throws, so this also checks that the notification
        // set up its accept action.
        PendingIntent accept = PendingIntent.getBroadcast(app, id,
                new Intent(app, com.obnovan.bar.driver.receiver.ActionReceiver.class).setAction("accept"), PendingIntent.FLAG_NO_CREATE);
        accept.send();
        // Gives the receiver's work 200 before the test waits for the server to see the
        // confirmation.
        Host.run(200);
        Backend.waitFor("on driver_confirms_instant_request ", 10000);
        // the instant notification is gone; the server's answer to the accept is shown instead
        Host.await(() -> notifications().size() == 1 && String.valueOf(notifications().get(0).extras
                .getCharSequence(Notification.EXTRA_TEXT)).contains("درخواست فوری به شما سپرده شد"), 10000);

        // A plain message addressed to MOBILE must also show, identified by its title.
        Backend.post("admin/messages", "{\"mobile\":\"" + MOBILE + "\",\"title\":\"پیام تازه\",\"content\":\"سلام\"}");
        Host.await(() -> notifications().stream().anyMatch(n -> "پیام تازه".equals(n.extras.getString(Notification.EXTRA_TITLE))), 10000);
    }

    @Test
    public void remindersComeOnTheIntervalThatTheSettingsGive() throws Exception {
        // With the interval set to 2 hours before the main screen starts, the app must schedule a
        // repeating alarm of 2 * 3600 * 1000 = 7,200,000 ms.
        Backend.post("admin/terms", "{\"check_notification_interval_h\":2}");
        Host.cacheDriver(MOBILE);
        Host.startMain();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Host.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 10000);
        // Unlike the peek on the line above, this takes the alarm off the shadow's list, so the
        // null check at the end passes only if the restarted main screen schedules no new alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(2 * 3600 * 1000L, alarm.getIntervalMs());

        Backend.post("admin/notifications", "{\"mobile\":\"" + MOBILE + "\",\"title\":\"یادآوری\",\"content\":\"مدارک را کامل کنید\"}");
        // Firing the alarm's PendingIntent by hand stands for the alarm going off; the app must
        // then show the waiting reminder and tell the server it was seen.
        alarm.operation.send();
        Host.await(() -> notifications().stream().anyMatch(n -> "یادآوری".equals(n.extras.getString(Notification.EXTRA_TITLE))), 10000);
        Backend.waitFor("on set_my_notifications_seen ", 10000);

        // An interval of 0 read by a restarted main screen must leave no reminder alarm scheduled.
        Backend.post("admin/terms", "{\"check_notification_interval_h\":0}");
        Host.startMain();
        Host.await(() -> shadowOf(alarms).getNextScheduledAlarm() == null, 10000);
    }

    @Test
    public void servicesThatTheSystemStartsDoTheirWork() throws Exception {
        Backend.post("admin/terms", "{\"check_notification_interval_h\":1}");
        Host.cacheDriver(MOBILE);
        Host.startMain();
        // Waits until the main screen has read the 1-hour interval, so that ReminderService starts
        // with it already loaded.
        Host.await(() -> StaticDataLoader.notificationIntervalHours == 1, 10000);
        Backend.post("admin/notifications", "{\"mobile\":\"" + MOBILE + "\",\"title\":\"یادآوری\",\"content\":\"بیمه\"}");
        Robolectric.buildService(ReminderService.class).create().startCommand(0, 1);
        Backend.waitFor("on authenticate", 10000);
        // One hour of looper time matches the interval set above; the reminder posted before must
        // show after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        Host.await(() -> notifications().stream().anyMatch(n -> "یادآوری".equals(n.extras.getString(Notification.EXTRA_TITLE))), 10000);

        locationAt(35.7, 51.4);
        // ServiceForClosedApp must log the fix under the tag gpsTracker within 6 seconds of looper
        // time, and the first such log must contain 35.7.
        Robolectric.buildService(ServiceForClosedApp.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowLog.getLogsForTag("gpsTracker").get(0).msg.contains("35.7"));
    }

    @Test
    public void gpsTrackerReadsTheLocationOrOffersTheSettings() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, no location is available; the tracker is built on a launched
        // SplashActivity because its dialog needs an activity context.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GpsTracker off = new GpsTracker(Host.launch(SplashActivity.class, new Intent()));
        assertFalse(off.isLocationAvailable());
        off.showGpsDisabledDialog();
        // Drains the activities started so far, so that the next one read is the one that the
        // dialog's positive button starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click queued on the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        locationAt(32.6, 51.7);
        // With a fix set, even a tracker on the application context must return exactly 32.6 and
        // 51.7, within 1e-9.
        GpsTracker on = new GpsTracker(app);
        assertTrue(on.isLocationAvailable());
        assertEquals(32.6, on.getLatitude(), 1e-9);
        assertEquals(51.7, on.getLongitude(), 1e-9);
        // After stopLocationUpdates, no listener may remain registered with the LocationManager.
        on.stopLocationUpdates();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
