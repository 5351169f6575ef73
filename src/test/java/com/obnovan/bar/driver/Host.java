package com.obnovan.bar.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part, as a device would do it: runs the main looper and its timers, starts the activities that the app starts. */
public final class Host {
    public static Activity current;

    public static Activity launch(Class<? extends Activity> cls, Intent intent) {
        current = Robolectric.buildActivity(cls, intent).setup().get();
        return current;
    }

    /** Runs the app for the given time (real and looper time alike), following each activity that it starts. */
    public static void run(long ms) {
        until(() -> false, ms);
    }

    /** Runs the app until the condition holds; fails after the timeout. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        if (!until(condition, timeoutMs)) throw new AssertionError("condition not reached in " + timeoutMs + " ms");
    }

    private static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the next activity that the app asked for, if it is one of the app's own. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** Saves a PNG of the current screen (native graphics) and returns its file. */
    public static File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Host() {
    }
}
