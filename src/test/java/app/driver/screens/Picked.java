/*
 * Test helpers for the profile screens that stand in for the device and read back results. photo
 * answers the activity's pending content picker with a small JPEG written to the cache directory;
 * message and item read or click dialog views; driver and served ask the local backend over HTTP.
 * The class keeps no state and cannot be instantiated.
 */
package app.driver.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The device's part for the profile screens: the gallery hands back a photo on disk; what the user and the server see. */
final class Picked {
    /** Answers the picker that the activity started last with a photo file, as the gallery does. */
    static void photo(Activity activity) throws Exception {
        // Pops started-for-result requests in order and skips any that is not ACTION_GET_CONTENT;
        // skipped requests are consumed and cannot be answered later.
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(activity).getNextStartedActivityForResult();
        while (asked != null && !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()));
        // Reached when the queue ran dry without a content picker.
        if (asked == null) throw new AssertionError("no picker");
        // System.nanoTime in the name keeps files from repeated calls in one run apart.
        File file = new File(activity.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
        // A 64 by 48 solid bitmap compressed at quality 90 gives a real, decodable JPEG for the
        // app to read.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered against the original request intent so the activity receives it
        // under its own request code, with the file's URI as data.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The text of the message dialog shown last. */
    static String message() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        return text.getText().toString();
    }

    /** The driver as the server holds it (its my-info view). */
    static JSONObject driver(String mobile) throws Exception {
        // Posting just the mobile to admin/drivers returns the stored record, of which only the
        // driver object is kept.
        return new JSONObject(Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\"}")).getJSONObject("driver");
    }

    /** Picks the row of a list dialog that shows the text. */
    static void item(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built from the adapter rather than read from visible children, so rows
            // not laid out yet are found too.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_lv_item)).getText().toString().equals(text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // Reached only when no row's text equals the given text.
        throw new AssertionError("no item " + text);
    }

    /** The HTTP code of a GET of a file the server serves. */
    static int served(String path) throws Exception {
        // getResponseCode performs the GET against the backend's port on loopback.
        return ((HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection()).getResponseCode();
    }

    private Picked() {
    }
}
