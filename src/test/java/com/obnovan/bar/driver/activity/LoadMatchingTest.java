/*
 * Tests which new loads raise an alert under each saved announcement rule. With the main screen
 * open, a match opens the notified-load dialog; with only MyService running, it raises a
 * notification whose title names the rule. seed fills the local database and the location once,
 * and settings rewrites the single filter row between pushes. Each push gets 700 ms to reach the
 * app before the result is read.
 */
package com.obnovan.bar.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;
import app.data.favorite.RequestFilter;
import app.data.favorite.VehicleRecord;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.service.MyService;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Matching of new loads (load_stream) against the saved announcement settings: MasterNavigation in the app, MyService in the background. */
@RunWith(RobolectricTestRunner.class)
public class LoadMatchingTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /** Pushes a new load; returns whether the notified-load dialog showed it. */
    static boolean notified(String spec) throws Exception {
        // The new load's _id is what the dialog shows in tv_notif_load_id.
        String id = new JSONObject(Backend.post("admin/loads", spec)).getJSONObject("load").getString("_id");
        Host.run(700);
        // Dialogs from earlier pushes are still listed but carry other ids. Dialogs without the id
        // field are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_notif_load_id);
            if (t != null && t.getText().toString().equals(id)) return true;
        }
        return false;
    }

    /** Pushes a new load while only the service runs; returns the title of the notification it raised, or null. */
    static String alert(NotificationManager manager, String spec) throws Exception {
        // Cancelling first means any notification read afterwards came from this push.
        manager.cancelAll();
        Backend.post("admin/loads", spec);
        Host.run(700);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Only the first notification's title is read; no notification gives null.
        return shown.isEmpty() ? null : shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    // Each load meets one rule only: the driver's vehicle type, 10 km around the phone (in Tehran),
    // a favourite source city (Shiraz), a favourite destination province (Isfahan); a load for any
    // type of the driver's vehicle (the type's name starts with "هر نوع") meets the vehicle rule.
    static final String VEHICLE = "{\"vehicle_requested_type\":\"5e0000000000000000000013\",\"source_location\":{\"shahr\":\"5c0000000000000000000012\"},\"destination_location\":{\"shahr\":\"5c0000000000000000000011\"}}";
    /**
     * ANY_TYPE differs from VEHICLE only in its requested type.
     */
    static final String ANY_TYPE = "{\"vehicle_requested_type\":\"5e0000000000000000000011\",\"source_location\":{\"shahr\":\"5c0000000000000000000012\"},\"destination_location\":{\"shahr\":\"5c0000000000000000000011\"}}";
    static final String NEAR = "{\"vehicle_requested_type\":\"5e0000000000000000000012\",\"source_location\":{\"shahr\":\"5c0000000000000000000011\"},\"destination_location\":{\"shahr\":\"5c0000000000000000000011\"}}";
    static final String SOURCE = "{\"vehicle_requested_type\":\"5e0000000000000000000012\",\"source_location\":{\"shahr\":\"5c0000000000000000000031\"},\"destination_location\":{\"shahr\":\"5c0000000000000000000011\"}}";
    static final String DESTINATION = "{\"vehicle_requested_type\":\"5e0000000000000000000012\",\"source_location\":{\"shahr\":\"5c0000000000000000000012\"},\"destination_location\":{\"shahr\":\"5c0000000000000000000022\"}}";

    /** The settings row as the save button stores it (SmsToggleSaveClickListener). */
    static void settings(int announcement, int all, int vehicle, int around, int source, int destination) {
        RequestFilter f = new RequestFilter();
        f.setAnnouncement(announcement);
        f.setReceiveAll(all);
        f.setMyVehicle(vehicle);
        f.setAroundHere(around);
        f.setMySource(source);
        f.setMyDestination(destination);
        // Distance 10 in Persian digits, the form the settings screen stores.
        f.setDistance("۱۰");
        DriverDbHelper db = new DriverDbHelper(RuntimeEnvironment.getApplication());
        // The first call inserts the row; later calls rewrite it through updateLoadAnnouncement(0,
        // ...), so there is one filter row throughout.
        if (db.queryLoadAnnouncements(null, null).isEmpty()) db.insertLoadAnnouncement(f);
        else db.updateLoadAnnouncement(0, f.toValues());
    }

    /** The phone in Tehran, the driver's vehicle, a favourite source city and a favourite destination province. */
    static void seed() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a network fix are in place before the app starts, so the around-here
        // check has a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.70);
        here.setLongitude(51.40);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        DriverDbHelper db = new DriverDbHelper(app);
        VehicleRecord vehicle = new VehicleRecord();
        vehicle.setVehicleId("5d0000000000000000000001");
        // The vehicle's type is VEHICLE's requested type.
        vehicle.setVehicleTypeId("5e0000000000000000000013");
        db.insertVehicle(vehicle);
        FavoriteSource source = new FavoriteSource();
        source.setType("city");
        source.setSourceProvinceId("5b0000000000000000000003");
        // This city is SOURCE's source city.
        source.setSourceCityId("5c0000000000000000000031");
        db.insertFavoriteSource(source);
        FavoriteDestination destination = new FavoriteDestination();
        destination.setType("province");
        destination.setDestinationProvinceId("5b0000000000000000000002");
        // An empty city id marks a whole-province favourite.
        destination.setDestinationCityId("");
        db.insertFavoriteDestination(destination);
    }

    @Test
    public void eachSettingDecidesTheMatchItNames() throws Exception {
        seed();
        Host.cacheDriver("09121111131");
        Host.startMain();
        Host.await(() -> MasterNavigation.socket.connected(), 10000);
        Host.run(500);
        String[] loads = {VEHICLE, NEAR, SOURCE, DESTINATION, ANY_TYPE};
        // Turns on one rule at a time, with announcements on and receive-all off.
        for (int rule = 0; rule < 4; rule++) {
            settings(1, 0, rule == 0 ? 1 : 0, rule == 1 ? 1 : 0, rule == 2 ? 1 : 0, rule == 3 ? 1 : 0);
            for (int load = 0; load < 5; load++)
                assertEquals("rule " + rule + ", load " + load, rule == load % 4, notified(loads[load]));
        }
        settings(1, 1, 0, 0, 0, 0);
        // Receive-all with no specific rule lets DESTINATION through. With announcements off, it
        // no longer does.
        assertTrue(notified(DESTINATION));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_destination_tag).getVisibility()); // one destination
        settings(0, 1, 0, 0, 0, 0);
        assertFalse(notified(DESTINATION));
    }

    @Test
    public void theServiceNotifiesWhatMatches() throws Exception {
        seed();
        Host.cacheDriver("09121111132");
        Robolectric.setupService(MyService.class);
        Host.await(() -> MyService.socket.connected(), 10000);
        Host.run(500);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        String[] loads = {VEHICLE, SOURCE, DESTINATION};
        String[] titles = {"اعلان بار | خودروی شما", "اعلان بار | مبدأ مورد علاق\u06c0 شما", "اعلان بار | مقصد مورد علاق\u06c0 شما"};
        for (int rule = 0; rule < 3; rule++) {
            // Around-here stays 0, and only VEHICLE, SOURCE and DESTINATION are pushed.
            settings(1, 0, rule == 0 ? 1 : 0, 0, rule == 1 ? 1 : 0, rule == 2 ? 1 : 0);
            for (int load = 0; load < 3; load++)
                assertEquals("rule " + rule + ", load " + load, rule == load ? titles[rule] : null, alert(manager, loads[load]));
        }
        settings(1, 1, 0, 0, 0, 0);
        // Receive-all gives the plain title with no rule suffix.
        assertEquals("اعلان بار", alert(manager, DESTINATION));
        settings(0, 1, 0, 0, 0, 0);
        // With announcements off, even receive-all raises nothing.
        assertNull(alert(manager, DESTINATION));
    }
}
