/*
 * Tests the notification settings screen and the favourite source and destination screens it
 * opens. openSettings caches a driver, starts the main screen, waits for the socket to connect and
 * opens settings from home. Each test toggles rules, picks a distance or places, and submits. The
 * tests then check the local filter row, the settings the backend reports through admin/settings,
 * and the screen reopened. pick drives CityDialogFragment through its static views. back restores
 * Host.current to the main screen once a favourites activity finishes.
 */
package com.obnovan.bar.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.RequestFilter;
import app.driver.screens.CityDialogFragment;
import app.driver.screens.HomeFragment;
import app.driver.screens.LoadAnnouncementFragment;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.suke.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The announcement settings screen and the favourite sources and destinations it opens. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Only works while the current content is a fragment with a view.
     */
    static View view(int id) {
        return Host.content().getView().findViewById(id);
    }

    /** Starts the app with a driver and opens the settings from the home screen's settings icon. */
    static void openSettings(String mobile) throws Exception {
        Host.cacheDriver(mobile);
        Host.startMain();
        // Settings are opened only once the socket is connected.
        Host.await(() -> MasterNavigation.socket.connected(), 10000);
        Host.run(500);
        view(R.id.iv_setting).performClick();
        Host.run(300);
        assertTrue(Host.content() instanceof LoadAnnouncementFragment);
    }

    /**
     * Reads the latest dialog's message, so callers use it right after the action that shows it.
     */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    /** Opens the picker of a favourites screen, picks a province's row and then all its cities or one city's row. */
    static void pick(int province, int city) {
        Host.current.findViewById(R.id.btn_cities_list).performClick();
        Host.run(300);
        RecyclerView list = CityDialogFragment.cityList;
        list.getChildAt(province).performClick();
        Host.run(300);
        if (city < 0) CityDialogFragment.wholeCitiesButton.performClick();
        else {
            list.getChildAt(city).performClick();
            CityDialogFragment.registerButton.performClick();
        }
        Host.run(300);
    }

    @Test
    public void savedSettingsAreStoredAndSent() throws Exception {
        openSettings("09121111121");
        view(R.id.rel_my_destination).performClick();
        view(R.id.rel_around_here).performClick();
        view(R.id.tv_km).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 3, 3);
        ((SwitchButton) view(R.id.sw_get_sms)).setChecked(true);
        view(R.id.btn_submit_announcement).performClick();
        Host.run(500);
        assertTrue(Host.content() instanceof HomeFragment);
        RequestFilter row = new DriverDbHelper(RuntimeEnvironment.getApplication()).queryLoadAnnouncements(null, null).get(0);
        // Picking my destination and around here turns receive-all off. The fields read in order:
        // announcement, receive all, my vehicle, around here, my source, my destination, distance.
        assertEquals("1 0 0 1 0 1 ۵۰", row.getAnnouncement() + " " + row.getReceiveAll() + " " + row.getMyVehicle() + " "
                + row.getAroundHere() + " " + row.getMySource() + " " + row.getMyDestination() + " " + row.getDistance());
        // The admin route returns the settings the app sent for this mobile, including get_sms
        // from the switch.
        JSONObject sent = new JSONObject(Backend.post("admin/settings", "{\"mobile\":\"09121111121\"}"));
        assertTrue(sent.getBoolean("get_sms"));
        JSONObject notif = sent.getJSONObject("setting").getJSONObject("notif");
        assertTrue(notif.getBoolean("status") && notif.getJSONObject("my_destination").getBoolean("status")
                && notif.getJSONObject("around_here").getBoolean("status"));
        assertEquals("۵۰", notif.getJSONObject("around_here").getString("distance"));
        assertFalse(notif.getBoolean("receive_all") || notif.getBoolean("my_vehicle") || notif.getJSONObject("my_source").getBoolean("status"));
        // Reopening settings must restore the checks and the distance from what was saved.
        view(R.id.iv_setting).performClick();
        Host.run(300);
        assertTrue(((CheckBox) view(R.id.cb_my_destination)).isChecked() && ((CheckBox) view(R.id.cb_around_here)).isChecked());
        assertFalse(((CheckBox) view(R.id.cb_receive_all)).isChecked());
        assertEquals("۵۰", ((TextView) view(R.id.tv_km)).getText().toString());
    }

    @Test
    public void rulesThatCannotApplyShowTheirMessageAndStayOff() throws Exception {
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With both providers off, the around-here rule cannot apply.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openSettings("09121111123");
        view(R.id.rel_my_vehicle).performClick();
        // This driver has no vehicle, so the my-vehicle rule is refused with this message.
        assertEquals("رانندۀ گرامی شما خودروی ثبت شده ای ندارید!", message());
        view(R.id.rel_around_here).performClick();
        assertEquals("برای دریافت اعلان های اطراف خود لازم است موقعیت یاب خود را فعال کنید .", message());
        // Both refused rules stay unchecked and receive-all stays on.
        assertTrue(((CheckBox) view(R.id.cb_receive_all)).isChecked());
        assertFalse(((CheckBox) view(R.id.cb_my_vehicle)).isChecked() || ((CheckBox) view(R.id.cb_around_here)).isChecked());
    }

    @Test
    public void favouritePlacesAreAddedListedDeletedAndSent() throws Exception {
        openSettings("09121111122");
        // Kept so back can make it current again once a favourites activity closes.
        MasterNavigation main = (MasterNavigation) Host.current;
        view(R.id.rel_my_source).performClick();
        view(R.id.rel_add_source).performClick();
        Host.await(() -> Host.current instanceof FavoriteSourceActivity, 3000);
        // Adds the whole province at row 1; adding it again is refused with the message below.
        pick(1, -1);
        assertEquals("استان اصفهان", ((TextView) FavoriteSourceActivity.sourceList.getChildAt(0)
                .findViewById(R.id.tv_favorite_source_destination_province)).getText().toString());
        pick(1, -1);
        assertEquals("این استان قبلاً به لیست مبدأهای موردعلاقۀ شما اضافه شده است .", message());
        // Adds one city of the province at row 0. That makes two rows, and deleting row 0 then
        // removes the province added first.
        pick(0, 1);
        assertEquals(2, FavoriteSourceActivity.sourceList.getAdapter().getItemCount());
        FavoriteSourceActivity.sourceList.getChildAt(0).findViewById(R.id.btn_delete_source_destination).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Host.run(300);
        assertEquals(1, FavoriteSourceActivity.sourceList.getAdapter().getItemCount());
        back(main);

        view(R.id.rel_my_destination).performClick();
        view(R.id.rel_add_destination).performClick();
        Host.await(() -> Host.current instanceof FavoriteDestinationActivity, 3000);
        pick(2, 0);
        // Here the city was added first, so deleting row 0 leaves the whole province.
        pick(1, -1);
        FavoriteDestinationActivity.destinationList.getChildAt(0).findViewById(R.id.btn_delete_source_destination).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Host.run(300);
        assertEquals(1, FavoriteDestinationActivity.destinationList.getAdapter().getItemCount());
        back(main);
        view(R.id.btn_submit_announcement).performClick();
        Host.run(500);
        JSONObject notif = new JSONObject(Backend.post("admin/settings", "{\"mobile\":\"09121111122\"}"))
                .getJSONObject("setting").getJSONObject("notif");
        // Only the single city survives as the source, with both its province and city ids.
        assertEquals("[{\"ostan\":\"5b0000000000000000000001\",\"shahr\":\"5c0000000000000000000012\"}]",
                notif.getJSONObject("my_source").getJSONArray("cities").toString());
        // A whole province is sent with an empty shahr.
        assertEquals("[{\"ostan\":\"5b0000000000000000000002\",\"shahr\":\"\"}]",
                notif.getJSONObject("my_destination").getJSONArray("cities").toString());
    }

    @Test
    public void citiesCheckedAndThenHiddenBySearchAreSavedToo() throws Exception {
        openSettings("09121111124");
        view(R.id.rel_my_source).performClick();
        view(R.id.rel_add_source).performClick();
        Host.await(() -> Host.current instanceof FavoriteSourceActivity, 3000);
        Host.current.findViewById(R.id.btn_cities_list).performClick();
        Host.run(300);
        RecyclerView list = CityDialogFragment.cityList;
        // The first click opens province 0; the second checks its first city.
        list.getChildAt(0).performClick();
        Host.run(300);
        list.getChildAt(0).performClick();
        // Searching for the second city's name narrows the list to one row and hides the city
        // already checked.
        CityDialogFragment.citySearch.setQuery(((TextView) list.getChildAt(1).findViewById(R.id.tv_city_name)).getText(), false);
        Host.run(300);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        CityDialogFragment.registerButton.performClick();
        Host.run(300);
        // Both cities are saved, the one hidden by the search included.
        assertEquals(2, FavoriteSourceActivity.sourceList.getAdapter().getItemCount());
    }

    /** Presses the back icon of a favourites screen, which closes it over the main screen. */
    static void back(MasterNavigation main) {
        // The back icon finishes the favourites activity, and Host.current is pointed at the main
        // screen again by hand.
        Host.current.findViewById(R.id.iv_back).performClick();
        assertTrue(Host.current.isFinishing());
        Host.current = main;
    }
}
