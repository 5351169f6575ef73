/*
 * Checks the profile sheet reached from the first screen: the driver's name, the free-commission
 * countdown, picking, showing and deleting the profile image, and the rows that lead to other
 * screens. sheet walks home, all loads, back to the first screen and opens the sheet; openSheet
 * first seeds the driver on the backend and starts the main activity. home returns to the home
 * screen so sheet can be called again, since leaving the sheet for another screen removes it.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The profile sheet: summary, free-commission countdown, the profile image picked, shown full size and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static final String MOBILE = "09124000001";

    @Before
    public void backend() throws Exception {
        HomeFragment.profileImageUrl = ""; // a static: an earlier test's driver may have left its image there
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From home: all loads, then the back key (as the device hands it to the focused screen) leads to the first screen and its sheet. */
    static View sheet() {
        Host.current.findViewById(R.id.rel_all_auction).performClick();
        Host.await(() -> Host.content() instanceof LoadsFragment, 5000);
        // Focus is moved to the loads screen's view so the back key events sent next are handled
        // there.
        Host.content().getView().requestFocus();
        Host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.await(() -> Host.content() instanceof FirstFragment, 5000);
        ShadowChoreographer.setPaused(true); // frames come with the clock: the sheet's icon zooms endlessly
        Host.content().getView().findViewById(R.id.rel_complete_info).performClick();
        // The clock is advanced so the sheet can appear before its view is read from
        // FirstFragment.recordFilter.
        Host.run(1500);
        return FirstFragment.recordFilter.getView();
    }

    static View openSheet() throws Exception {
        Host.cacheDriver(MOBILE);
        // (2 × 24 + 3) × 60 + 30 = 3090 minutes, times 60000 ms, puts free_until 2 days 3 hours 30
        // minutes ahead, so the countdown should show 2 days and 3 hours.
        long freeUntil = System.currentTimeMillis() + ((2 * 24 + 3) * 60 + 30) * 60000L;
        Backend.post("admin/drivers", "{\"mobile\":\"" + MOBILE + "\",\"free_until\":" + freeUntil
                + ",\"profile\":{\"firstname\":\"علی\",\"lastname\":\"رضایی\"}}");
        Host.startMain();
        Host.run(1500);
        return sheet();
    }

    /** The activity's back: home. */
    static void home() {
        Host.current.onBackPressed();
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        Host.run(500);
    }

    @Test
    public void pickedImageBecomesTheProfileImageAndCanBeShownAndDeleted() throws Exception {
        // Granted up front; Picked.photo fails if the click on the image starts no content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View sheet = openSheet();
        assertEquals("علی رضایی", text(sheet, R.id.tv_driver_name));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lin_count_down).getVisibility());
        assertEquals("2", text(sheet, R.id.tv_count_down_day));
        assertEquals("3", text(sheet, R.id.tv_count_down_hour));

        sheet.findViewById(R.id.iv_driver_info_profile).performClick();
        Picked.photo(Host.current);
        // The wait ends when home's image URL names the first uploaded image path; the server must
        // then hold that same name and serve its file with status 200.
        Host.await(() -> HomeFragment.profileImageUrl.endsWith(ProfileFragment.imagePaths[0] + ".jpg"), 5000);
        String name = Picked.driver(MOBILE).getString("profile_img");
        assertEquals(name, ProfileFragment.imagePaths[0]);
        assertEquals(200, Picked.served("uploaded_profile_images/" + name + ".jpg"));

        // Clicking the image again, now that one is set, is followed by clicks on the show and
        // delete options in the driverRank view.
        sheet.findViewById(R.id.iv_driver_info_profile).performClick();
        Host.run(500);
        HomeFragment.driverRank.getView().findViewById(R.id.tv_show_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_big_size) != null);
        sheet.findViewById(R.id.iv_driver_info_profile).performClick();
        Host.run(500);
        HomeFragment.driverRank.getView().findViewById(R.id.tv_delete).performClick();
        Host.run(1500);
        // isNull is true whether the field is missing or JSON null.
        assertTrue(Picked.driver(MOBILE).isNull("profile_img"));
        assertEquals("", HomeFragment.profileImageUrl); // home forgets the deleted image
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        View sheet = openSheet();
        sheet.findViewById(R.id.lin_count_down).performClick();
        // The countdown row shows a message dialog with the str_count_down text.
        assertEquals(sheet.getResources().getString(R.string.str_count_down), Picked.message());
        sheet.findViewById(R.id.btn_my_info).performClick();
        Host.await(() -> Host.content() instanceof MyInfoFragment, 5000);
        // The sheet is no longer added once another screen opens, which is why sheet is called
        // anew after each return home.
        assertFalse(FirstFragment.recordFilter.isAdded());
        home();
        sheet().findViewById(R.id.btn_my_vehicle_info).performClick();
        Host.await(() -> Host.content() instanceof VehicleInfoFragment, 5000);
        home();
        sheet().findViewById(R.id.lin_setting).performClick();
        Host.await(() -> Host.content() instanceof LoadAnnouncementFragment, 5000);
        assertFalse(FirstFragment.recordFilter.isAdded());
    }
}
