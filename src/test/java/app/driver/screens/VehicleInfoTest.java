/*
 * Tests of the vehicle form. open seeds Backend with a driver whose vehicle already has a plate
 * and an insurance date, plus any extra vehicle JSON, then starts the main activity and goes to
 * VehicleInfoFragment. The tests drive the fragment through its public static views and its image
 * path arrays, and upload fills a photo slot through Picked.photo. After register, the results are
 * read back from the driver record on Backend via Picked.driver, from the image files Backend
 * serves and from the local DriverDbHelper table.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My vehicle: the form filled from the server, its pickers and photos, register, and the lock while under review. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInfoTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /** A cached driver with an approved vehicle (and what else is given), then home's "vehicle information". */
    static VehicleInfoFragment open(String mobile, String vehicle) throws Exception {
        // The driver is cached and posted to admin/drivers before startMain, so the app sees an
        // approved vehicle on its first load.
        Host.cacheDriver(mobile);
        // The vehicle argument is spliced raw inside the vehicle object, so it must be empty or
        // begin with a comma; the first test passes "" and gets only the plate and the insurance
        // date.
        Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\",\"profile\":{\"firstname\":\"علی\",\"lastname\":\"رضایی\"}"
                + ",\"vehicle\":{\"national_plate\":{\"location_id\":\"12\",\"alphabet_id\":\"ب\",\"twodigit\":\"34\",\"threedigit\":\"567\"}"
                + ",\"insurace_expires_on\":\"1405/2/20\"" + vehicle + "}}");
        Host.startMain();
        // These 1.5 s let home receive the driver before its vehicle item is clicked.
        Host.run(1500);
        return reopen();
    }

    /**
     * Clicks home's vehicle information item, waits up to 5 s for the fragment and then 1.5 s more
     * for it to fill from the server. Home must be the current screen, as it is after open and
     * after register returns there.
     */
    static VehicleInfoFragment reopen() {
        Host.current.findViewById(R.id.tv_my_vehicle_info).performClick();
        Host.await(() -> Host.content() instanceof VehicleInfoFragment, 5000);
        Host.run(1500);
        return (VehicleInfoFragment) Host.content();
    }

    /**
     * Clicks the slot, answers the image picker with a photo and waits until names[index] is set.
     * names must be the array that slot writes into, for example cardImagePaths at index 1 for the
     * card back.
     */
    static void upload(ImageView slot, String[] names, int index) throws Exception {
        slot.performClick();
        Picked.photo(Host.current);
        Host.await(() -> names[index] != null, 5000);
    }

    /**
     * Walks the view tree depth-first and adds each NumberPicker to found in layout order. In the
     * date dialog, index 0 is the day and index 1 the month, as the expected year/5/10 date shows.
     */
    static List<NumberPicker> pickers(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) found.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    @Test
    public void editedVehicleIsRegisteredWithItsPhotosAndLocksUnderReview() throws Exception {
        VehicleInfoFragment f = open("09125000001", "");
        assertEquals("ولوو", VehicleInfoFragment.etBrand.getText().toString());
        // An approved vehicle opens with the form locked.
        assertFalse(VehicleInfoFragment.tvVehicle.isEnabled());
        VehicleInfoFragment.btnRegister.performClick(); // approved: the first press unlocks the form
        assertTrue(VehicleInfoFragment.tvVehicle.isEnabled());

        VehicleInfoFragment.tvVehicle.performClick();
        // Each list field opens f.listDialog, and Picked.item picks the row with the given text.
        Picked.item(f.listDialog.listView, "وانت");
        VehicleInfoFragment.tvVehicleType.performClick();
        Picked.item(f.listDialog.listView, "وانت پیکان");
        VehicleInfoFragment.etBrand.setText("پیکان");
        VehicleInfoFragment.tvYearOfConstruction.performClick();
        Picked.item(f.listDialog.listView, "1399");
        // These radio choices come back from the server as capacity_unit kg and fuel 2.
        VehicleInfoFragment.rbKg.performClick();
        VehicleInfoFragment.etCapacity.setText("1500");
        VehicleInfoFragment.rbDual.performClick();
        VehicleInfoFragment.tvNumberPlate.performClick();
        Picked.item(f.listDialog.listView, "ج");
        VehicleInfoFragment.etTwoDigitPlate.setText("45");
        VehicleInfoFragment.etThreeDigitPlate.setText("678");
        VehicleInfoFragment.etLocationId.setText("23");
        VehicleInfoFragment.llBimehDate.performClick();
        // The insurance date is picked in an AlertDialog, whose pickers are found by walking its
        // decor view.
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> dmy = pickers(date.getWindow().getDecorView(), new ArrayList<>());
        dmy.get(0).setValue(10);
        dmy.get(1).setValue(5);
        // The year picker is left unchanged, so the expected date reads the year back from it
        // instead of fixing one.
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ImageView[] photos = {VehicleInfoFragment.ivVehicle1, VehicleInfoFragment.ivVehicle2, VehicleInfoFragment.ivVehicle3, VehicleInfoFragment.ivVehicle4};
        for (int i = 0; i < photos.length; i++) upload(photos[i], VehicleInfoFragment.vehicleImagePaths, i);
        upload(VehicleInfoFragment.ivVehicleCardFront, VehicleInfoFragment.cardImagePaths, 0);
        upload(VehicleInfoFragment.ivVehicleCardBack, VehicleInfoFragment.cardImagePaths, 1);
        upload(VehicleInfoFragment.ivCertificate1, VehicleInfoFragment.certificateImagePaths, 0);

        // With the form complete, register sends the vehicle and returns to HomeFragment; the
        // extra 1.5 s let the server store it before it is read.
        VehicleInfoFragment.btnRegister.performClick();
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        Host.run(1500);
        JSONObject d = Picked.driver("09125000001");
        JSONObject v = d.getJSONObject("drivervehicle");
        // After registration the status is 5, while the driver in the second test, who never
        // registers, stays at 1.
        assertEquals(5, d.getInt("vehicle_status"));
        assertEquals("5d0000000000000000000002", v.getJSONObject("vehicle").getString("_id"));
        assertEquals("وانت پیکان", v.getJSONObject("vehicle_category").getString("t_name"));
        assertEquals("پیکان", v.getString("brand"));
        assertEquals("1500 kg", v.getInt("capacity") + " " + v.getString("capacity_unit"));
        assertEquals(2, v.getInt("fuel"));
        assertEquals(1399, v.getInt("buildyear"));
        assertEquals("ج", v.getJSONObject("national_plate").getString("alphabet_id"));
        assertEquals(dmy.get(2).getValue() + "/5/10", v.getString("insurace_expires_on_persian"));
        assertEquals(VehicleInfoFragment.vehicleImagePaths[3], v.getJSONArray("vehicle_images").getJSONObject(3).getString("image"));
        // Picked.served returns the HTTP status for the path, so 200 means Backend holds the
        // upload under its stored name plus .jpg.
        assertEquals(200, Picked.served("uploaded_vehicle_images/" + VehicleInfoFragment.vehicleImagePaths[0] + ".jpg"));
        assertEquals(VehicleInfoFragment.certificateImagePaths[0], v.getJSONArray("licences_images").getJSONObject(0).getString("image"));
        // The chosen vehicle id is also written to the local vehicles table.
        assertEquals("5d0000000000000000000002",
                new DriverDbHelper(RuntimeEnvironment.getApplication()).queryVehicles(null, null).get(0).getVehicleId());

        // Reopening after register shows the form locked and the button disabled with its
        // awaiting-approval label.
        reopen();
        assertFalse(VehicleInfoFragment.tvVehicle.isEnabled());
        assertFalse(VehicleInfoFragment.btnRegister.isEnabled());
        assertEquals("در انتظار تایید", VehicleInfoFragment.btnRegister.getText().toString());
    }

    @Test
    public void badFieldsShowTheirMessageAndSendNothingAndPhotosAreReplacedOrDeleted() throws Exception {
        // Four vehicle photos, two card photos and one licence photo are seeded, so every slot
        // already holds a name when the form opens.
        open("09125000002", ",\"vehicle_images\":[{\"image\":\"v1\"},{\"image\":\"v2\"},{\"image\":\"v3\"},{\"image\":\"v4\"}]"
                + ",\"vehicle_card_images\":[{\"image\":\"c1\"},{\"image\":\"c2\"}],\"licences_images\":[{\"image\":\"l1\"}]");
        assertEquals("v1", VehicleInfoFragment.vehicleImagePaths[0]);
        // As in the first test, the first press only unlocks the form.
        VehicleInfoFragment.btnRegister.performClick();

        VehicleInfoFragment.ivVehicle1.performClick(); // a filled slot offers its sheet: another image
        Host.run(300);
        VehicleInfoFragment.uploadLoader.getView().findViewById(R.id.tv_other_img).performClick();
        Picked.photo(Host.current);
        // Waiting for the slot's name to change from v1 shows that the replacement was uploaded
        // under a new name.
        Host.await(() -> !"v1".equals(VehicleInfoFragment.vehicleImagePaths[0]), 5000);
        assertEquals(200, Picked.served("uploaded_vehicle_images/" + VehicleInfoFragment.vehicleImagePaths[0] + ".jpg"));
        VehicleInfoFragment.ivVehicleCardBack.performClick(); // ... or delete
        Host.run(300);
        VehicleInfoFragment.uploadLoader.getView().findViewById(R.id.tv_delete).performClick();
        Host.run(300);
        // Delete sets the slot's name to null and removes the sheet fragment.
        assertEquals(null, VehicleInfoFragment.cardImagePaths[1]);
        assertFalse(VehicleInfoFragment.uploadLoader.isAdded());

        // Each case sets the capacity and the two-digit plate and expects its message: the first
        // fails on capacity 30, the second on the one-digit plate, and the third, with both fields
        // valid, on the card back photo deleted above.
        String[][] cases = {
                {"30", "34", "ظرفیت حمل نباید بیش از 25 تن باشد ."},
                {"10", "4", "پلاک خودروی وارد شده اشتباه است ."},
                {"10", "34", "آپلود دو عکس از پشت و روی کارت خودرو الزامی است."}};
        for (String[] c : cases) {
            VehicleInfoFragment.etCapacity.setText(c[0]);
            VehicleInfoFragment.etTwoDigitPlate.setText(c[1]);
            VehicleInfoFragment.btnRegister.performClick();
            Host.run(300);
            assertEquals(c[2], Picked.message());
            // After every rejected press the screen stays on the form.
            assertTrue(Host.content() instanceof VehicleInfoFragment);
        }
        // A status still at 1 shows that no rejected press registered anything.
        assertEquals(1, Picked.driver("09125000002").getInt("vehicle_status"));
    }
}
