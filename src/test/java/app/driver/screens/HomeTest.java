/*
 * Robolectric tests of the home screen in MasterNavigation against a local Backend. main caches
 * the test driver and optionally patches that driver on the backend first. It then starts the main
 * screen, waits until MainScreenTest has seen report_client_information and runs a further second,
 * after which tests read HomeFragment's static views and fields. Changes posted after start, such
 * as messages and a deposit, check that the screen updates without being reopened. stored reads
 * the driver record back to see what the app saved.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.LoginActivityAdmin;
import com.obnovan.bar.driver.activity.MainScreenTest;
import com.obnovan.bar.driver.activity.MasterNavigation;

import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: the driver's summary, ads, alerts, tiles, the instant-requests row and the logo. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String MOBILE = "09121111111";

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    private static MasterNavigation main(String driverChanges) throws Exception {
        Host.cacheDriver(MOBILE);
        // driverChanges is a JSON fragment spliced after the mobile field; null leaves the
        // backend's driver as it is.
        if (driverChanges != null) Backend.post("admin/drivers", "{\"mobile\":\"" + MOBILE + "\"," + driverChanges + "}");
        MasterNavigation main = Host.startMain();
        Host.await(() -> MainScreenTest.received("report_client_information", 20), 10000);
        Host.run(1000);
        return main;
    }

    private static JSONObject stored() throws Exception {
        // Posts only the mobile and uses the returned driver object as a read of what the app has
        // saved.
        return new JSONObject(Backend.post("admin/drivers", "{\"mobile\":\"" + MOBILE + "\"}")).getJSONObject("driver");
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void homeShowsTheDriversSummaryWithStatusColours() throws Exception {
        // One load on the backend is what makes the available-loads count read "1" below.
        Backend.post("admin/loads", "{}");
        // status 3, vehicle_status 5 and rank 4 drive the status texts, their colours and the
        // rating checked below. profile_img "p1" must become a URL ending in
        // uploaded_profile_images/p1.jpg.
        main("\"status\":3,\"vehicle_status\":5,\"rank\":4,\"profile\":{\"firstname\":\"رضا\",\"lastname\":\"کریمی\",\"profile_img\":\"p1\"}");
        Host.await(() -> "رضا کریمی".equals(HomeFragment.driverNameText.getText().toString()), 5000);
        assertEquals("غیر فعال", HomeFragment.driverStatusText.getText().toString());
        assertEquals(color(R.color.red), HomeFragment.driverStatusText.getCurrentTextColor());
        assertEquals("خودرو: در انتظار تایید", HomeFragment.vehicleStatusText.getText().toString());
        assertEquals(color(R.color.colorPrimary), HomeFragment.vehicleStatusText.getCurrentTextColor());
        assertEquals(4f, HomeFragment.driverRatingBar.getRating(), 0);
        assertEquals("0", HomeFragment.pointText.getText().toString());
        assertEquals(View.GONE, HomeFragment.accountBalanceLayout.getVisibility());
        assertEquals("1", HomeFragment.availableLoadsText.getText().toString());
        assertTrue(HomeFragment.profileImageUrl.endsWith("uploaded_profile_images/p1.jpg"));
    }

    @Test
    public void adsPagerShowsTheAdsAndOnlyAnAdWithALinkOpensIt() throws Exception {
        MasterNavigation main = main(null);
        ViewPager pager = (ViewPager) HomeFragment.adsPager.getChildAt(0);
        // Waits for both the adapter and the two ad image paths, so the positions used below
        // exist.
        Host.await(() -> pager.getAdapter() != null && HomeFragment.adsImagePaths.size() == 2, 5000);
        PagerAdapter ads = pager.getAdapter();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears earlier recorded activities, so getNextStartedActivity sees only the clicks in
        // this test.
        app.clearNextStartedActivities();
        ((View) ads.instantiateItem(new FrameLayout(main), 1)).performClick();
        assertNull(app.getNextStartedActivity());
        ((View) ads.instantiateItem(new FrameLayout(main), 0)).performClick();
        Intent opened = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/", opened.getDataString());
    }

    @Test
    public void newMessagesAndWalletTransactionsShowTheirCounts() throws Exception {
        main(null);
        // With no messages the alert stays hidden.
        assertEquals(View.GONE, HomeFragment.messageAlertLayout.getVisibility());
        Backend.post("admin/messages", "{\"mobile\":\"" + MOBILE + "\",\"title\":\"t\",\"content\":\"c\"}");
        Backend.post("admin/messages", "{\"mobile\":\"" + MOBILE + "\",\"title\":\"t2\",\"content\":\"c2\"}");
        // The messages arrive after home is shown, so the count must reach "2" on the open screen.
        Host.await(() -> "2".equals(HomeFragment.messageAlertText.getText().toString()), 5000);
        assertEquals(View.VISIBLE, HomeFragment.messageAlertLayout.getVisibility());
        // The deposit is keyed by the server user id that the app cached in the local database.
        String id = new DriverDbHelper(RuntimeEnvironment.getApplication()).queryDriverServerUserId(null, null);
        // Opening the stream sends the GET; it is closed at once because only the backend side
        // effect matters.
        new URL("http://127.0.0.1:" + Backend.PORT + "/deposit?amount=1000&mem_id=" + id).openStream().close();
        Host.await(() -> "1".equals(HomeFragment.walletAlertText.getText().toString())
                && HomeFragment.walletAlertLayout.getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void eachTileOpensItsScreenAndBackReturnsHome() throws Exception {
        MasterNavigation main = main("\"profile\":{\"firstname\":\"رضا\",\"lastname\":\"کریمی\"},\"status\":5");
        // A non-empty name shows the home screen has loaded before any tile is pressed.
        Host.await(() -> !HomeFragment.driverName.isEmpty(), 5000);
        // Each pair maps a view id on the home screen to the fragment class it must open.
        Object[][] tiles = {{R.id.rel_all_auction, LoadsFragment.class}, {R.id.rel_my_all_bits, MyBitsFragment.class},
                {R.id.rel_my_auction, LoadsFragment2.class}, {R.id.rel_wallet, WalletFragment.class},
                {R.id.rel_message, MessagesFragment.class}, {R.id.rel_support, ContactUsFragment.class},
                {R.id.rel_recommend, PrizeFragment.class}, {R.id.rel_point, PointsFragment.class},
                {R.id.tv_my_info, MyInfoFragment.class}, {R.id.tv_my_vehicle_info, VehicleInfoFragment.class},
                {R.id.iv_setting, LoadAnnouncementFragment.class}};
        for (Object[] tile : tiles) {
            Host.content().getView().findViewById((Integer) tile[0]).performClick();
            // The pause lets the fragment transaction finish before Host.content is read.
            Host.run(300);
            Fragment screen = Host.content();
            assertEquals(tile[1], screen.getClass());
            if (screen instanceof LoadsFragment) { // its back key leads to FirstFragment, its back button home
                screen.getView().findViewById(R.id.iv_back).performClick();
            } else {
                // A full back press needs both the down and the up key event.
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            Host.run(300);
            // The message names the tile's class, so a failure shows which screen did not return
            // home.
            assertTrue(tile[1] + " back", Host.content() instanceof HomeFragment);
        }
    }

    @Test
    public void instantRequestsNeedThePermissionAndALocation() throws Exception {
        // Patches the driver with a vehicle id; the test then waits until HomeFragment.showInstant
        // is true.
        MasterNavigation main = main("\"vehicle\":{\"vehicle\":\"5d0000000000000000000002\"}");
        Host.await(() -> HomeFragment.showInstant, 5000);
        main.onBackPressed(); // the row shows from the next home screen on
        Host.run(300);
        assertEquals(View.VISIBLE, HomeFragment.instantLayout.getVisibility());
        // Without location permission a click leaves the box unchecked and the backend flag false.
        HomeFragment.instantLayout.performClick();
        assertFalse(HomeFragment.instantCheckBox.isChecked());
        assertFalse(stored().getBoolean("instant_request_notif"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the permission granted but both providers off, a click opens a dialog and still
        // stores nothing.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeFragment.instantLayout.performClick();
        assertFalse(HomeFragment.instantCheckBox.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stored().getBoolean("instant_request_notif"));

        // Once the network provider is on and has a last known location, a click checks the box.
        // The app then emits driver_set_instant_request_notif with status true, and the backend
        // stores it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        HomeFragment.instantLayout.performClick();
        assertTrue(HomeFragment.instantCheckBox.isChecked());
        Backend.waitFor("on driver_set_instant_request_notif {\"status\":true}", 5000);
        assertTrue(stored().getBoolean("instant_request_notif"));

        // A second click turns the setting off and sends status false.
        HomeFragment.instantLayout.performClick();
        Backend.waitFor("on driver_set_instant_request_notif {\"status\":false}", 5000);
        assertFalse(stored().getBoolean("instant_request_notif"));
    }

    @Test
    public void sevenTapsOnTheLogoOpenTheAdminLogIn() throws Exception {
        main(null);
        View logo = Host.content().getView().findViewById(R.id.iv_logo);
        // Six taps must leave the main screen in place; the seventh opens the admin login.
        for (int i = 0; i < 6; i++) logo.performClick();
        Host.run(300);
        assertTrue(Host.current instanceof MasterNavigation);
        logo.performClick();
        Host.await(() -> Host.current instanceof LoginActivityAdmin, 5000);
    }
}
