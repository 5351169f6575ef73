/*
 * Robolectric tests of the driver's information form against the local backend. open stores a
 * driver record for a mobile through admin/drivers, caches that mobile, starts main and opens the
 * form from home. The first test fills every field, picks the place and the birth date in the
 * dialogs and two photos through Picked, registers, and reads the stored driver back to check the
 * fields and the uploaded documents. The second test checks that the form is filled from the
 * server's profile and that each bad field shows its own message and leaves the form open.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My information: the form filled from the server, the documents uploaded, register and its checks. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /** A cached driver in the given state, then home's "my information". */
    static MyInfoFragment open(String mobile, String driver) throws Exception {
        Host.cacheDriver(mobile);
        // The driver fragment is spliced in after the mobile, so callers pass fields without
        // braces, such as "\"status\":0".
        Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\"," + driver + "}");
        Host.startMain();
        Host.run(1500);
        Host.current.findViewById(R.id.tv_my_info).performClick();
        Host.await(() -> Host.content() instanceof MyInfoFragment, 5000);
        // This extra run gives the server's data time to fill the form before it is read.
        Host.run(1000);
        return (MyInfoFragment) Host.content();
    }

    @Test
    public void registerSendsTheProfileWithItsDocuments() throws Exception {
        MyInfoFragment f = open("09123000001", "\"status\":0");
        MyInfoFragment.firstNameField.setText("علی");
        MyInfoFragment.lastNameField.setText("رضایی");
        MyInfoFragment.fatherNameField.setText("حسن");
        MyInfoFragment.nationalCodeField.setText("0012345678");
        MyInfoFragment.addressField.setText("خیابان آزادی");
        // The female radio is stored as the gender "female".
        MyInfoFragment.femaleRadio.performClick();
        MyInfoFragment.emailField.setText("ali@mail.com");
        MyInfoFragment.secondPhoneField.setText("09121112233");
        MyInfoFragment.aboutMeField.setText("راننده");
        MyInfoFragment.provinceText.performClick();
        Picked.item(f.searchDialog.listView, "اصفهان");
        MyInfoFragment.cityText.performClick();
        Picked.item(f.searchDialog.listView, "کاشان");
        MyInfoFragment.yearText.performClick();
        // Year, month and day are picked from one list dialog; the month is stored as its number
        // and the day "07" as 7, as the birthday check below shows.
        Picked.item(f.listDialog.listView, "1370");
        MyInfoFragment.monthText.performClick();
        Picked.item(f.listDialog.listView, "اردیبهشت");
        MyInfoFragment.birthdayText.performClick();
        Picked.item(f.listDialog.listView, "07");
        MyInfoFragment.nationalCardImage.performClick();
        Picked.photo(Host.current);
        // A picked photo is handled asynchronously, so the test waits until its path is set before
        // going on.
        Host.await(() -> MyInfoFragment.nationalCardPaths[0] != null, 5000);
        MyInfoFragment.certificateImage.performClick();
        Picked.photo(Host.current);
        Host.await(() -> MyInfoFragment.licencePaths[0] != null, 5000);

        MyInfoFragment.registerText.performClick();
        // A successful register sends the driver back home.
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        Host.run(1500);
        JSONObject d = Picked.driver("09123000001");
        // Register changes the status stored with the seeded record.
        assertEquals(5, d.getInt("status"));
        assertEquals("علی", d.getString("firstname"));
        assertEquals("0012345678", d.getString("codemelli"));
        assertEquals("female", d.getString("gender"));
        assertEquals("کاشان", d.getJSONObject("address").getJSONObject("_shahr").getString("shahrname"));
        assertEquals("{\"year\":1370,\"month\":2,\"day\":7}", d.getJSONObject("birthday").toString());
        assertEquals("ali@mail.com", d.getString("email"));
        assertEquals("09121112233", d.getString("second_mobile"));
        assertEquals("خیابان آزادی", d.getJSONObject("address").getString("detail"));
        // Each document is stored under the id kept on the driver with a .jpg suffix, and the
        // backend serves it.
        assertEquals(200, Picked.served("uploaded_documents/" + d.getString("cardmelli_img") + ".jpg"));
        assertEquals(200, Picked.served("uploaded_documents/" + d.getString("licence_img") + ".jpg"));
    }

    @Test
    public void formShowsTheServerDataAndBadFieldsShowTheirMessageAndSendNothing() throws Exception {
        open("09123000002", "\"profile\":{\"firstname\":\"رضا\",\"lastname\":\"کریمی\",\"fathername\":\"حسین\","
                + "\"codemelli\":\"0098765432\",\"address\":{\"ostan\":\"5b0000000000000000000002\",\"shahr\":\"5c0000000000000000000021\",\"detail\":\"میدان\"}}");
        assertEquals("رضا", MyInfoFragment.firstNameField.getText().toString());
        assertEquals("0098765432", MyInfoFragment.nationalCodeField.getText().toString());
        assertEquals("اصفهان", MyInfoFragment.provinceText.getText().toString());
        assertEquals("میدان", MyInfoFragment.addressField.getText().toString());

        // Each case gives a first name, a national code and an email, followed by the message
        // expected; after the first case, one field is bad at a time.
        String[][] cases = {
                {"", "0098765432", "", "لطفاً موارد پرنشده را وارد نمایید."},
                {"Reza", "0098765432", "", "لطفا نام خود را به فارسی وارد نمایید."},
                {"رضا", "12345", "", "کد ملی باید 10 رقم باشد ."},
                {"رضا", "0098765432", "reza@mail", "ایمیل وارد شده اشتباه است ."}};
        for (String[] c : cases) {
            MyInfoFragment.firstNameField.setText(c[0]);
            MyInfoFragment.nationalCodeField.setText(c[1]);
            MyInfoFragment.emailField.setText(c[2]);
            MyInfoFragment.registerText.performClick();
            Host.run(300);
            assertEquals(c[3], Picked.message());
            // A bad field keeps the form open, so no register goes through.
            assertTrue(Host.content() instanceof MyInfoFragment);
        }
        // The last case's bad field, the email, is marked with the validation background.
        assertEquals(R.drawable.input_validation_bg, shadowOf(MyInfoFragment.emailField.getBackground()).getCreatedFromResId());
        MyInfoFragment.emailField.setText("reza@mail.com"); // its watcher takes the mark away
        assertEquals(R.drawable.et_tv_bg, shadowOf(MyInfoFragment.emailField.getBackground()).getCreatedFromResId());
    }
}
