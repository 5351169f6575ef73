/*
 * Drives the app inside Robolectric the way a device would. launch() builds and shows an activity.
 * until() steps the main looper 50 ms at a time and then starts any activity the app asked for.
 * Other helpers read the screen's texts, draw it to a PNG, or log a driver in through the server.
 * current and controller are shared static state: each launch replaces them, and tests set current
 * themselves when an activity closes. installProviders runs before every launch but does its work
 * only once per Application, and Robolectric makes a new Application for each test.
 */
package com.obnovan.bar.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.StringCipher;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part, as a device would do it: runs the main looper and its timers, starts the activities that the app starts. */
public final class Host {
    /**
     * The activity that tests and helpers act on. Only launch() sets it here, so after an activity
     * finishes it keeps pointing there until a test resets it.
     */
    public static Activity current;
    public static ActivityController<? extends Activity> controller;

    public static Activity launch(Class<? extends Activity> cls, Intent intent) {
        installProviders();
        // setup() drives the activity through create, start, postCreate, resume and visible, so it
        // is on screen when launch returns.
        controller = Robolectric.buildActivity(cls, intent).setup();
        current = controller.get();
        return current;
    }

    /** Creates the content providers of the manifest, as a device does when the app's process starts. */
    private static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        // providersOf remembers which Application already has providers. A new test's Application
        // gets them again, while repeated launches within one test skip this step.
        if (app == providersOf) return;
        providersOf = app;
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // With no providers in the manifest the array is null, and the loop treats it as
            // empty.
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                // A class that is not a ContentProvider fails asSubclass; that error, like any
                // other here, fails the test as an AssertionError.
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Application providersOf;

    /** Runs the app for the given time (real and looper time alike), following each activity that it starts. */
    public static void run(long ms) {
        // The condition never holds, so until() runs the full time. Each round advances looper
        // time by 50 ms and sleeps 50 ms of real time, so run(500) gives at most about ten rounds.
        until(() -> false, ms);
    }

    /** Runs the app until the condition holds; fails after (three times) the timeout. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        // three times the time given, for a slow or busy machine: it ends as soon as the condition holds
        if (!until(condition, 3 * timeoutMs)) throw new AssertionError("condition not reached in " + 3 * timeoutMs + " ms");
    }

    private static boolean until(BooleanSupplier condition, long ms) {
        // The deadline is measured in real time; the looper clock moves only through the idleFor
        // steps.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock forward 50 ms and runs every message and timer due in that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Started activities are launched right after the looper step, so a condition on
            // current sees the new screen in the same round.
            follow();
            if (condition.getAsBoolean()) return true;
            try {
                // The real sleep gives background threads, such as network and socket replies,
                // time to post their results before the next step.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, which await turns into a failure.
                return false;
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Starts the next activity that the app asked for, if it is one of the app's own. */
    public static Activity follow() {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity is followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents with no component or aimed at another package are dropped here, because they
        // have already been taken off the queue.
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                launch(cls, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    /** The fragment shown in frame_layout_content, or null. */
    public static Fragment content() {
        // Covers both a null current and an activity that has no fragment manager.
        if (!(current instanceof FragmentActivity)) return null;
        return ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.frame_layout_content);
    }

    /** The texts of the visible text views of the current screen. */
    public static String texts() {
        StringBuilder b = new StringBuilder();
        texts(current.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each non-empty text is followed by " | "; two labels A and B give "A | B | ". Empty text
        // views add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** Saves a PNG of the current screen (native graphics) and returns its file. */
    public static File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView().getRootView();
        // A view that was never laid out has zero size, so a 720 by 1280 canvas is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Signs a driver up with the backend stand-in (approved, with an approved vehicle) and caches it as the
     * log-in listeners do: the decrypted token and the id and mobile read from the token.
     */
    public static void cacheDriver(String mobile) throws Exception {
        // Creates the driver on the server with status and vehicle_status both 1 and one vehicle
        // record. The mobile number is inserted into the JSON text as it is.
        Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\",\"status\":1,\"has_completed_signup_form\":true,"
                + "\"vehicle_status\":1,\"vehicle\":{\"vehicle\":\"5d0000000000000000000001\",\"vehicle_category\":\"5e0000000000000000000012\","
                + "\"brand\":\"ولوو\",\"capacity\":\"10\",\"capacity_unit\":\"ton\",\"fuel\":1,\"buildyear\":\"1398\",\"plate_type\":\"normal\"}}");
        // Requesting a log-in makes the server print an sms line for this number, which smsCode
        // then waits for.
        Backend.post("drivers/login", "{\"mobile\":\"" + mobile + "\"}");
        String token = new JSONObject(Backend.post("drivers/login_confirm",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + Backend.smsCode(mobile) + "\"}")).getString("Token");
        // A token "a.b.c" gives "b", the base64url-encoded JSON claims. URL_SAFE matches that
        // encoding's - and _ characters, and _id is read from the claims as the driver id.
        JSONObject claims = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE), "UTF-8"));
        DriverDbHelper db = new DriverDbHelper(RuntimeEnvironment.getApplication());
        // buildDriverList receives the id, the mobile number and the token decrypted by
        // StringCipher, and each entry it returns is inserted in turn.
        for (CachedEntry entry : db.buildDriverList(claims.getString("_id"), mobile, StringCipher.decrypt(token), null)) {
            db.insertDriver(entry);
        }
    }

    /** Starts the app as the launcher does and waits for the main screen with its home summary. */
    public static MasterNavigation startMain() {
        // MAIN with the LAUNCHER category, so the app starts the same way a tap on its icon starts
        // it.
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The splash starts the next screens itself. await follows those starts until
        // MasterNavigation shows a fragment, for up to 60 s.
        await(() -> current instanceof MasterNavigation && content() != null, 20000);
        return (MasterNavigation) current;
    }

    private Host() {
    }
}
