/*
 * Robolectric tests of the sign-up path in use: the first-run chooser, the phone screen, the SMS
 * code screen and the referral screen, each against a local Backend started and stopped around
 * every test. The helpers here are also used by LoginTest. view and type act on Host.current,
 * dialogText reads the latest showing dialog, and external waits for the next started intent.
 * startChooser, enterPhone and toReferral each build on the one before to reach a given screen.
 * confirmAgain logs the mobile in again over HTTP and returns its status: tests expect "1" after a
 * finished sign-up and "2" when the referral was refused.
 */
package com.obnovan.bar.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.driver.screens.VehicleInfoFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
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

/** The sign-up in use: first-run chooser, phone number, SMS code, referral, main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static View view(int id) {
        // Searches only the current activity's views, so views inside dialogs are reached through
        // ShadowDialog instead; an id not in the activity gives null.
        return Host.current.findViewById(id);
    }

    /**
     * setText fires the field's text watchers, which is how the code screen and the phone screen
     * react to typing with no button click.
     */
    static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The message of the latest dialog, if it is showing. */
    static String dialogText() {
        // Running for 100 ms lets pending work show its dialog first; the result is null when
        // there is no dialog or the latest one has been dismissed.
        Host.run(100);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString() : null;
    }

    /** Runs the app until it asks for an activity of another app, and returns that intent. */
    static Intent external(long ms) throws InterruptedException {
        // Loops on wall-clock time because replies arrive on background threads: each round
        // advances the looper 50 ms, checks for an intent, then sleeps 50 ms of real time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Robolectric removes an intent from its queue when it is read, so each call returns
            // the next one started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no intent");
    }

    static void startChooser() {
        // A launcher start on first run must end on the chooser screen.
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Host.await(() -> Host.current instanceof InstallActivity, 5000);
    }

    /** From the launcher to the code screen of the given mobile. */
    static void enterPhone(String mobile) {
        startChooser();
        // Picks the driver panel before pressing next, which is what lets the chooser move on.
        view(R.id.lin_driver).performClick();
        view(R.id.tv_next).performClick();
        Host.await(() -> Host.current instanceof EnterPhoneNumberActivity, 5000);
        type(R.id.et_phone, mobile);
        view(R.id.btn_continue).performClick();
        Host.await(() -> Host.current instanceof EnterSentCodeActivity, 10000);
    }

    static void toReferral(String mobile) throws Exception {
        enterPhone(mobile);
        // Typing the full code submits it; there is no button on this screen.
        type(R.id.et_sent_code, Backend.smsCode(mobile));
        Host.await(() -> Host.current instanceof EnterReferNumberActivity, 10000);
    }

    static String confirmAgain(String mobile) throws Exception {
        // Requests a new code for the mobile and confirms it, as a second log-in would; the mobile
        // is put into the JSON unescaped, so it must be plain digits.
        Backend.post("drivers/login", "{\"mobile\":\"" + mobile + "\"}");
        return new JSONObject(Backend.post("drivers/login_confirm",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + Backend.smsCode(mobile) + "\"}")).getString("status");
    }

    @Test
    public void newDriverSignsUpWithCodeVehicleAndSurvey() throws Exception {
        toReferral("09123000001");
        Host.await(() -> StaticDataLoader.featuredVehicleTypes != null, 10000);
        view(R.id.tv_vehicle).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_vehicle);
        // Chooses the second entry, position 1 with id 1; its label must then appear in the
        // vehicle field.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("وانت", ((TextView) view(R.id.tv_vehicle)).getText().toString());
        view(R.id.tv_survey).performClick();
        Host.run(200);
        Dialog survey = ShadowDialog.getLatestDialog();
        // findViewById returns the first match, so this selects the first survey answer before
        // confirming.
        survey.findViewById(R.id.rv_survey).findViewById(R.id.tv_comment).performClick();
        survey.findViewById(R.id.tv_ok).performClick();
        type(R.id.et_referral_mobile, "09120000000");
        view(R.id.btn_enter).performClick();
        Host.await(() -> Host.current instanceof MasterNavigation, 10000);
        assertEquals("1", confirmAgain("09123000001"));
    }

    @Test
    public void knownDriverLogsInByTheRetrievedSmsAndKeepsItsToken() throws Exception {
        Backend.post("admin/drivers", "{\"mobile\":\"09123000002\",\"status\":1,\"has_completed_signup_form\":true}");
        enterPhone("09123000002");
        // The code screen shows the number it is waiting on.
        assertTrue(Host.texts().contains("09123000002"));
        // The code is delivered only as SMS retriever broadcast text, so the app must take it out
        // of the message itself.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> code: " + Backend.smsCode("09123000002")));
        // Only the driver's own info, which the stored token gets, opens the vehicle form (active, no vehicle).
        Host.await(() -> Host.current instanceof MasterNavigation && Host.content() instanceof VehicleInfoFragment, 20000);
    }

    @Test
    public void wrongCodeStaysAndTheCountdownOffersACall() throws Exception {
        enterPhone("09123000003");
        String code = Backend.smsCode("09123000003");
        // A code one digit short must not start a request, so no progress dialog exists yet.
        type(R.id.et_sent_code, code.substring(1));
        assertNull(((EnterSentCodeActivity) Host.current).progressDialog);
        // Replaces the first digit with a different one of the same length: a code starting 9 gets
        // 1, any other gets 9, e.g. "4821" becomes "9821" and "9821" becomes "1821".
        type(R.id.et_sent_code, (code.charAt(0) == '9' ? "1" : "9") + code.substring(1));
        Host.await(() -> "کد وارد شده صحیح نیست".equals(dialogText()), 10000);
        assertTrue(Host.current instanceof EnterSentCodeActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s of looper time the countdown shows "3" and the call button is still hidden.
        assertEquals("3", ((TextView) view(R.id.tv_count_down_second_d)).getText().toString());
        assertEquals(View.GONE, view(R.id.btn_get_code).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 60 s in all the countdown is gone and the call button can be used.
        assertEquals(View.GONE, view(R.id.lin_count_down).getVisibility());
        view(R.id.btn_get_code).performClick();
        // The button is disabled straight after the click, before the server answers.
        assertFalse(view(R.id.btn_get_code).isEnabled());
        // The server logs the voice call with the same code the SMS carried.
        Backend.waitFor("call 09123000003 " + code, 10000);
        Host.await(() -> "تا لحظاتی دیگر کد با تماس تلفنی اعلام می شود".equals(dialogText()), 10000);
    }

    @Test
    public void chooserNeedsAChoiceAndItsPanelsAndStoreLinksWork() throws Exception {
        startChooser();
        view(R.id.tv_next).performClick();
        // Pressing next without a choice shows the str_user_type message instead of moving on.
        assertEquals(Host.current.getString(R.string.str_user_type), dialogText());
        view(R.id.iv_google_play).performClick();
        // Each store image starts a view intent with that store's link for this package.
        assertEquals("market://details?id=com.obnovan.bar.driver", external(1000).getDataString());
        view(R.id.iv_bazaar).performClick();
        assertEquals("bazaar://details?id=com.obnovan.bar.driver", external(1000).getDataString());
        view(R.id.lin_user).performClick();
        view(R.id.tv_next).performClick();
        assertEquals(View.VISIBLE, view(R.id.rel_incorrect_choice).getVisibility());
        // Back from the wrong-choice panel returns to the chooser panel instead of leaving the
        // screen.
        Host.current.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.rel_choose).getVisibility());
        assertEquals(View.GONE, view(R.id.rel_incorrect_choice).getVisibility());
        view(R.id.tv_next).performClick();
        // Choosing to enter anyway continues to the phone screen even with the wrong choice made.
        view(R.id.tv_enter_anyway).performClick();
        Host.await(() -> Host.current instanceof EnterPhoneNumberActivity, 5000);
    }

    @Test
    public void phoneScreenWakesOnlyOnAValidNumberAndItsLinks() throws Exception {
        Host.launch(EnterPhoneNumberActivity.class, new Intent());
        // Three cases: "0912300" is too short, "08123000004" has the right length but the wrong
        // start, and only "09123000004" enables continue.
        type(R.id.et_phone, "0912300");
        assertFalse(view(R.id.btn_continue).isEnabled());
        type(R.id.et_phone, "08123000004");
        assertFalse(view(R.id.btn_continue).isEnabled());
        type(R.id.et_phone, "09123000004");
        assertTrue(view(R.id.btn_continue).isEnabled());
        view(R.id.btn_call).performClick();
        assertEquals("tel:02100000000", external(10000).getDataString());
        view(R.id.lin_alert_download).performClick();
        assertEquals("market://details?id=com.obnovan.bar.driver", external(1000).getDataString());
        // Five clicks on the logo open the admin log-in.
        for (int i = 0; i < 5; i++) view(R.id.iv_logo).performClick();
        Host.await(() -> Host.current instanceof LoginActivityAdmin, 5000);
    }

    @Test
    public void referralNeedsVehicleAndSurveyAndAValidReferrer() throws Exception {
        toReferral("09123000005");
        view(R.id.btn_enter).performClick();
        // With no vehicle or survey chosen, entering shows the fill-in message.
        assertEquals("لطفاً موارد پرنشده را وارد نمائید .", dialogText());
        // The static views are set directly, which skips the vehicle and survey dialogs.
        EnterReferNumberActivity.vehicleTextView.setText("کامیون");
        EnterReferNumberActivity.surveyTextView.setText("دوستان و آشنایان");
        type(R.id.et_referral_mobile, "0912");
        view(R.id.btn_enter).performClick();
        // A short referrer number is marked on the field itself rather than in a dialog.
        assertEquals("شماره موبایل اشتباه است", ((TextView) view(R.id.et_referral_mobile)).getError().toString());
        Host.run(1000);
        assertTrue(Host.current instanceof EnterReferNumberActivity);
        // The refused referral leaves the driver on this screen, and the server then reports
        // status "2".
        assertEquals("2", confirmAgain("09123000005"));
    }
}
