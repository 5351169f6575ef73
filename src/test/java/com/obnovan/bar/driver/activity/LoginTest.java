/*
 * Robolectric tests drive the password screens, the admin log-in, the intro slides and Main2
 * against a local Backend that is started before each test and stopped after it. Each test acts on
 * whatever activity Host.current holds, using SignUpTest's view, type and dialogText helpers, and
 * uses Host.await to wait for the next screen or condition. The helpers here register a driver
 * straight through the server, fill and submit the log-in form, and read back the mobile the app
 * cached after a log-in. Each test checks both what the screens show and what the server or the
 * local database ended up holding.
 */
package com.obnovan.bar.driver.activity;

import static com.obnovan.bar.driver.activity.SignUpTest.dialogText;
import static com.obnovan.bar.driver.activity.SignUpTest.type;
import static com.obnovan.bar.driver.activity.SignUpTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.data.favorite.DriverDbHelper;
import app.driver.screens.VehicleInfoFragment;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older password flow (register, log in, forgotten password), the admin log-in, the intro slides, Main2. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void backend() throws Exception {
        // Every test starts its own server before launching any activity, so screens that call the
        // server as they open find it running, and each test uses a mobile no other test
        // registers.
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Returns null when the field has no error set instead of calling toString on null; the id
     * must name a TextView or subclass, or the cast fails.
     */
    static String error(int id) {
        CharSequence e = ((TextView) view(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Registers without any screen, always with the password 123456, which the tests later type or
     * pass as an extra; the mobile is put into the JSON unescaped, so it must be plain digits.
     */
    static void signUp(String mobile) throws Exception {
        Backend.post("drivers/signup", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}");
    }

    static void logIn(String mobile, String password) {
        // The click that led here may start LoginActivity only after the looper runs, so the form
        // is filled only once that activity is current.
        Host.await(() -> Host.current instanceof LoginActivity, 5000);
        type(R.id.et_login_user_name, mobile);
        type(R.id.et_login_password, password);
        view(R.id.btn_enter).performClick();
        // A successful log-in is recognised only by reaching MasterNavigation, with up to 10 s for
        // the server round trip.
        Host.await(() -> Host.current instanceof MasterNavigation, 10000);
    }

    static String cachedMobile() {
        // Reads the mobile the app stored locally after logging in; the tests compare it with the
        // mobile they used.
        return new DriverDbHelper(RuntimeEnvironment.getApplication()).queryDriverMobile(null, null);
    }

    @Test
    public void registerThenLogInWithThePassword() throws Exception {
        RegisterActivity register = (RegisterActivity) Host.launch(RegisterActivity.class, new Intent());
        type(R.id.et_register_phone, "09124000001");
        type(R.id.et_password, "123456");
        type(R.id.et_repeat_password, "123456");
        view(R.id.btn_phone_register).performClick();
        // Registering stays on the same screen, so the progress dialog closing is the only sign
        // the request has finished; the cast keeps the activity to reach that field.
        Host.await(() -> !register.progressDialog.isShowing(), 10000);
        view(R.id.btn_go_to_login).performClick();
        logIn("09124000001", "123456");
        assertEquals("09124000001", cachedMobile());
    }

    @Test
    public void formMistakesShowTheirMessageAndSendNothing() throws Exception {
        Host.launch(RegisterActivity.class, new Intent());
        view(R.id.btn_phone_register).performClick();
        assertEquals("شماره تلفن را وارد کنید", error(R.id.et_register_phone));
        type(R.id.et_register_phone, "09124000002");
        type(R.id.et_password, "123456");
        type(R.id.et_repeat_password, "123457");
        view(R.id.btn_phone_register).performClick();
        assertEquals("تکرار رمزعبور اشتباه است .", dialogText());
        view(R.id.btn_go_to_login).performClick();
        Host.await(() -> Host.current instanceof LoginActivity, 5000);
        type(R.id.et_login_user_name, "09124000002");
        view(R.id.btn_enter).performClick();
        assertEquals("رمز عبور را وارد کنید", error(R.id.et_login_password));
        Host.launch(LoginActivityAdmin.class, new Intent());
        type(R.id.et_phone, "09124000002");
        type(R.id.et_password, "12");
        view(R.id.btn_enter).performClick();
        assertEquals("رمز عبور باید 4 کاراکتر یا بیشتر باشد.", dialogText());
        Host.launch(ForgetPasswordActivity.class, new Intent());
        type(R.id.et_phone, "0912");
        view(R.id.btn_phone_register).performClick();
        assertEquals("شماره تلفن اشتباه است .", dialogText());
        // Lets any request the failed forms might have sent reach the server before checking that
        // none of them created the driver.
        Host.run(1000);
        // The token request for that mobile and password must answer with "0", showing that no
        // form with a mistake registered the driver.
        assertTrue(Backend.post("drivers/gettoken", "{\"username\":\"09124000002\",\"password\":\"123456\"}").contains("\"0\""));
    }

    @Test
    public void logInStartedWithASourceAsksAtOnce() throws Exception {
        // A driver is cached first so the test can show that a start with a source clears the
        // local driver table at once.
        Host.cacheDriver("09124000003");
        Host.launch(LoginActivity.class, new Intent().putExtra("source", "expiredToken"));
        assertTrue(new DriverDbHelper(RuntimeEnvironment.getApplication()).queryDrivers(null, null).isEmpty());
        // No password comes with this start, so the immediate log-in attempt is refused and the
        // expected error dialog appears.
        Host.await(() -> "نام کاربری یا رمز عبور اشتباه است".equals(dialogText()), 10000);
        signUp("09124000004");
        Host.launch(RegisterActivity.class, new Intent());
        // With phoneNumber and password extras the screen logs in by itself, without typing, and
        // must reach MasterNavigation.
        Host.launch(LoginActivity.class, new Intent().putExtra("source", "fromSignUp")
                .putExtra("phoneNumber", "09124000004").putExtra("password", "123456"));
        Host.await(() -> Host.current instanceof MasterNavigation, 10000);
        assertEquals("09124000004", cachedMobile());
    }

    @Test
    public void forgottenPasswordIsResetAndLeadsBackToLogIn() throws Exception {
        signUp("09124000005");
        Host.launch(RegisterActivity.class, new Intent());
        view(R.id.btn_go_to_login).performClick();
        Host.await(() -> Host.current instanceof LoginActivity, 5000);
        view(R.id.tv_forget_password).performClick();
        Host.await(() -> Host.current instanceof ForgetPasswordActivity, 5000);
        type(R.id.et_phone, "09124000005");
        view(R.id.btn_phone_register).performClick();
        // The reset panel appears only after the server accepts the number, and from then on the
        // phone field is disabled so the code stays tied to that number.
        Host.await(() -> view(R.id.lin_reset_pass).getVisibility() == View.VISIBLE, 10000);
        assertFalse(view(R.id.et_phone).isEnabled());
        // Backend.smsCode returns the code the server issued for this mobile, standing in for
        // reading the SMS.
        type(R.id.et_sent_password, Backend.smsCode("09124000005"));
        type(R.id.et_new_password, "654321");
        type(R.id.et_new_password_repeat, "654320");
        view(R.id.btn_enter).performClick();
        // A mismatched repeat is rejected on the screen before any request is sent; the second
        // attempt with a matching repeat is the one that resets the password.
        assertEquals("تکرار رمزعبور اشتباه است .", dialogText());
        type(R.id.et_new_password_repeat, "654321");
        view(R.id.btn_enter).performClick();
        Host.await(() -> "رمز عبور تغییر کرد".equals(dialogText()), 10000);
        // The success dialog's button is what returns to the log-in screen, which logIn then waits
        // for before using the new password.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_enter).performClick();
        logIn("09124000005", "654321");
    }

    @Test
    public void adminLogsInAsTheDriver() throws Exception {
        // Creates an active driver with a finished sign-up form directly on the server, so the
        // admin log-in has an existing driver to act as.
        Backend.post("admin/drivers", "{\"mobile\":\"09124000006\",\"status\":1,\"has_completed_signup_form\":true}");
        Host.launch(LoginActivityAdmin.class, new Intent());
        type(R.id.et_phone, "09124000006");
        type(R.id.et_password, "admin1234");
        view(R.id.btn_enter).performClick();
        // The driver's own info, which the stored token gets, opens the vehicle form (active, no vehicle).
        Host.await(() -> Host.current instanceof MasterNavigation && Host.content() instanceof VehicleInfoFragment, 20000);
        assertEquals("09124000006", cachedMobile());
    }

    @Test
    public void introSlidesLeadToThePhoneScreenOnlyOnce() {
        Host.launch(IntroSliderActivity.class, new Intent());
        // The pager has three slides, so two clicks reach the last one.
        assertEquals(3, ((ViewPager) view(R.id.view_pager)).getAdapter().getCount());
        view(R.id.rel_next).performClick();
        view(R.id.rel_next).performClick();
        // On the last slide the next button shows the expected log-in label and the skip link is
        // hidden.
        assertEquals("ورود", ((TextView) view(R.id.tv_next)).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_skip).getVisibility());
        view(R.id.rel_next).performClick();
        Host.await(() -> Host.current instanceof EnterPhoneNumberActivity, 5000);
        // Leaving the slides clears the preference, so a second launch of the slider goes straight
        // on to the phone screen.
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).isStartSlider());
        Host.launch(IntroSliderActivity.class, new Intent());
        Host.await(() -> Host.current instanceof EnterPhoneNumberActivity, 5000);
    }

    @Test
    public void main2ShowsTheTokenOfTheStoredPassword() throws Exception {
        signUp("09124000007");
        Host.launch(Main2Activity.class, new Intent().putExtra("confirm_detail", "ok")
                .putExtra("phoneNumber", "09124000007").putExtra("password", "123456"));
        assertEquals("ok", ((TextView) view(R.id.tv_confirm_detail)).getText().toString());
        // The token is fetched from the server after launch; the test treats it as shown once the
        // text contains a dot.
        Host.await(() -> ((TextView) view(R.id.tv_token)).getText().toString().contains("."), 10000);
    }
}
