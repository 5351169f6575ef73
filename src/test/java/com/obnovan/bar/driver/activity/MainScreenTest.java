/*
 * Robolectric tests of the main screen's session with a local Backend: connecting, authenticating,
 * connection and VPN notices, settings and update handling, the periodic location report and
 * starts from notifications. main() caches a driver, starts MasterNavigation and waits until the
 * server logs the client report, which marks the session as up. received turns a timed-out
 * Backend.waitFor into false, so it can serve both as a polling condition and as a negative check.
 * The tests read and change shared static state: StaticDataLoader fields filled from server
 * replies, and MasterNavigation.socket, used to ask for settings again.
 */
package com.obnovan.bar.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.data.favorite.DriverDbHelper;
import app.driver.screens.LoadDetailFragment2;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.time.Duration;



import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The main screen: connection, authentication, settings, location report and the starts from notifications. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    private static MasterNavigation main() throws Exception {
        Host.cacheDriver("09121111111");
        MasterNavigation main = Host.startMain();
        // Each attempt waits only 20 ms for the logged event, and Host.await keeps retrying for up
        // to 10 s, so the app keeps running between attempts.
        Host.await(() -> received("report_client_information", 20), 10000);
        return main;
    }

    /** Whether the server got the event within the time. */
    public static boolean received(String event, long ms) {
        try {
            // The server logs each incoming socket event as "on " followed by its name; a timeout
            // shows up here as an AssertionError.
            Backend.waitFor("on " + event, ms);
            return true;
        } catch (AssertionError | InterruptedException e) {
            return false;
        }
    }

    @Test
    public void connectAuthenticatesAndSendsTheStartBurst() throws Exception {
        MasterNavigation main = main();
        // The events the client must send after connecting, each expected within 5 s.
        for (String event : new String[]{"authenticate", "get_vehicle_types", "get_cities", "get_terms", "get_my_info",
                "get_sample_comments", "get_my_action_required", "check_driver_commission_free"}) {
            assertTrue(event, received(event, 5000));
        }
        // The client report carries the version name that the update test compares against.
        assertTrue(Backend.waitFor("on report_client_information", 1000).contains("\"version_name\":\"1.49\""));
        Host.await(() -> Host.texts().contains("ارتباط با سرور برقرار شد."), 5000);
        assertEquals(View.GONE, main.connectionLayout.getVisibility());
        // An accepted session must not send the driver elsewhere after a further second of
        // running.
        Host.run(1000);
        assertTrue(Host.current instanceof MasterNavigation);
    }

    @Test
    public void refusedTokenSendsTheDriverBackToLogInAndForgetsHim() throws Exception {
        Host.cacheDriver("09121111111");
        Backend.start(); // a fresh server knows no session
        // Starts the way the launcher does, so the splash screen goes through its own session
        // check with the cached driver.
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Host.await(() -> Host.current instanceof EnterPhoneNumberActivity, 20000);
        // The refused token must lead to the phone screen with source expiredToken and an emptied
        // driver table.
        assertEquals("expiredToken", Host.current.getIntent().getStringExtra("source"));
        assertTrue(new DriverDbHelper(RuntimeEnvironment.getApplication()).queryDrivers(null, null).isEmpty());
    }

    @Test
    public void lostConnectionShowsTheSnackbarAndTellsNoServerFromNoInternet() throws Exception {
        MasterNavigation main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network is given the internet capability before the server is killed, so the
        // app sees a network but no server and must show no_server.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        Backend.kill();
        // The reconnecting text shows first; the no_server panel may take up to 20 s while the app
        // retries.
        Host.await(() -> Host.texts().contains("در حال اتصال به سرور ..."), 10000);
        Host.await(() -> main.connectionLayout.getVisibility() == View.VISIBLE
                && main.getString(R.string.no_server).equals(main.connectionText.getText().toString()), 20000);
        // Once the network itself is gone, the same panel must switch to no_internet.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        Host.await(() -> main.getString(R.string.no_internet).equals(main.connectionText.getText().toString()), 20000);
        Backend.start();
        // Restarting the server must hide the panel without any action from the test.
        Host.await(() -> main.connectionLayout.getVisibility() == View.GONE, 20000);
    }

    @Test
    public void vpnNoticeShowsWhileATunnelIsUpAndHidesAfterTenSeconds() throws Exception {
        // A veth pair named as a tunnel (root, as the tests run here).
        assertEquals(0, new ProcessBuilder("ip", "link", "add", "tun5", "type", "veth", "peer", "name", "tun6").start().waitFor());
        try {
            // Both ends are brought up so the app's check finds tunnel-named interfaces that are
            // up.
            new ProcessBuilder("ip", "link", "set", "tun5", "up").start().waitFor();
            new ProcessBuilder("ip", "link", "set", "tun6", "up").start().waitFor();
            MasterNavigation main = main();
            assertEquals(View.VISIBLE, main.vpnLayout.getVisibility());
            // 11 s of looper time pass the ten-second timer by one second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(View.GONE, main.vpnLayout.getVisibility());
        } finally {
            // Deleting one end of a veth pair removes its peer as well, so this also removes tun6,
            // even when an assertion fails.
            new ProcessBuilder("ip", "link", "del", "tun5").start().waitFor();
        }
    }

    @Test
    public void settingsAreReadAndOnlyANewerForcedVersionAsksForTheUpdate() throws Exception {
        MasterNavigation main = main();
        // Waits for the first terms reply; the general text, commission and version are read from
        // it.
        Host.await(() -> "قوانین عمومی".equals(StaticDataLoader.generalText), 5000);
        assertEquals(5.0, StaticDataLoader.driverCommission, 0);
        assertNull(ShadowDialog.getLatestDialog());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // No dialog and no alarm before any update setting is turned on.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // Version 1.5 is above the 1.49 the client reports, but with notification off it must
        // still show no dialog.
        Backend.post("admin/terms", "{\"driver_app_version\":1.5,\"driver_app_notify_update\":0}");
        // Asking for terms again makes the server reply, and that reply is what the app handles.
        MasterNavigation.socket.emit("get_terms", "{}");
        Host.await(() -> StaticDataLoader.driverAppVersion == 1.5, 5000);
        assertNull(ShadowDialog.getLatestDialog());

        // The earlier posted version still applies on the server; only turning notification on
        // should bring up the dialog.
        Backend.post("admin/terms", "{\"driver_app_notify_update\":1,\"check_notification_interval_h\":6,\"t_general\":\"قوانین تازه\"}");
        MasterNavigation.socket.emit("get_terms", "{}");
        Host.await(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(update.findViewById(R.id.btn_update) != null);
        assertEquals("قوانین تازه", StaticDataLoader.generalText);
        // The check interval in hours becomes a repeating alarm in milliseconds: 6 × 3,600,000 =
        // 21,600,000.
        assertEquals(6 * 3600000L, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void locationIsReportedEachMinuteOnlyWhileALocationIsAvailable() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off there is no location, so a full minute must pass with no report.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        main();
        // 61 s of looper time pass the one-minute report timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(received("driver_report_location", 1500));

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        // Only a last known location from the network provider is given, which must be enough for
        // the next report.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Drops "on driver_report_location " (3 + 22 + 1 for the space = 26 characters) from the
        // logged line to leave the JSON payload.
        JSONObject report = new JSONObject(Backend.waitFor("on driver_report_location", 5000).substring(26));
        assertEquals(35.7, report.getDouble("lat"), 0);
        assertEquals(51.4, report.getDouble("lng"), 0);
    }

    @Test
    public void notificationStartsOpenTheLoadAndTheInstantDialog() throws Exception {
        main();
        String load = new JSONObject(Backend.post("admin/loads", "{}")).getJSONObject("load").getString("_id");
        // Waits until the new load reaches the app's notification list, so a start that names the
        // load can find it.
        Host.await(() -> StaticDataLoader.notificationLoads.stream().anyMatch(l -> l.getLoadId().equals(load)), 10000);
        // Starting with source notif_load and a load_id must open the detail fragment for that
        // same load.
        Host.launch(MasterNavigation.class, new Intent(RuntimeEnvironment.getApplication(), MasterNavigation.class)
                .putExtra("source", "notif_load").putExtra("load_id", load));
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 5000);
        assertEquals(load, LoadDetailFragment2.currentLoad.getLoadId());

        String instant = new JSONObject(Backend.post("admin/instant_loads", "{\"time_out\":60000}")).getJSONObject("load").getString("_id");
        // The instant load must reach StaticDataLoader.lastLoad first, since the test passes that
        // object on as the load_model extra.
        Host.await(() -> StaticDataLoader.lastLoad != null && instant.equals(StaticDataLoader.lastLoad.getLoadId()), 10000);
        Host.launch(MasterNavigation.class, new Intent(RuntimeEnvironment.getApplication(), MasterNavigation.class)
                .putExtra("source", "instant_notif").putExtra("load_model", StaticDataLoader.lastLoad).putExtra("time_out", 60000L));
        // The instant start shows a dialog at once; it must be showing and carry the load's id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(instant, ((TextView) dialog.findViewById(R.id.tv_notif_load_id)).getText().toString());
    }
}
