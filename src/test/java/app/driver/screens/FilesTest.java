/*
 * End-to-end Robolectric tests against a local Backend. Each test seeds a load through the admin
 * endpoint, drives the app from the main screen or a deep link, and checks the outcome on
 * framework shadows. The waybill test reads the request recorded by the DownloadManager shadow.
 * The image test follows a load's image into FullScreenActivity and checks the pager and its dots.
 * It then feeds the TouchImageView synthetic two-finger MotionEvents built by pinch and touch,
 * measuring zoom from the image matrix's X scale.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.FullScreenActivity;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.TouchImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A load's waybill PDF downloads; a load's images open full screen, page and zoom. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    static final String ME = "09121111151";

    @Before
    public void backend() throws Exception {
        Backend.start();
        Host.cacheDriver(ME);
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static JSONObject load(String json) throws Exception {
        // Returns the "load" object from the admin response, whose _id and Custom_idp the tests
        // use.
        return new JSONObject(Backend.post("admin/loads", json)).getJSONObject("load");
    }

    @Test
    public void waybillOfADeliveredLoadDownloads() throws Exception {
        // The load is assigned to ME with status 4, the state this test treats as delivered.
        String id = load("{\"selected_driver\":\"" + ME + "\",\"status\":4}").getString("_id");
        Host.startMain();
        Host.current.findViewById(R.id.rel_my_auction).performClick();
        // The list is a static field that stays null until the fragment builds it, so the wait
        // checks for null before counting rows.
        Host.await(() -> LoadsFragment2.recyclerView != null && LoadsFragment2.recyclerView.getChildCount() > 0, 10000);
        LoadsFragment2.recyclerView.getChildAt(0).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment && Host.content().getView() != null, 5000);
        Host.content().getView().findViewById(R.id.rel_barname).performClick();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one recorded request shows that a single tap queued a single download.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        // The expected URL is the backend address plus the load's _id with a .pdf suffix.
        assertEquals(Uri.parse("http://127.0.0.1:3000/pdfs/" + id + ".pdf"), shadowOf(request).getUri());
        assertEquals("Dummy", shadowOf(request).getDestination().getLastPathSegment());
    }

    @Test
    public void loadImagesOpenFullScreenTurnAndZoom() throws Exception {
        // The deep link uses Custom_idp, not _id, to name the load.
        String customId = load("{\"images\":[\"a\",\"b\"]}").getString("Custom_idp");
        // Starting at SplashActivity with a VIEW intent checks that the splash routes a load link
        // to LoadDetailFragment2.
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://driver.link/load/" + customId)));
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 20000);
        RecyclerView images = Host.current.findViewById(R.id.rv_load_images);
        Host.await(() -> images.getChildCount() == 2, 5000);
        images.getChildAt(1).findViewById(R.id.iv_uploaded_image).performClick();
        Host.await(() -> Host.current instanceof FullScreenActivity, 5000);
        ViewPager pager = Host.current.findViewById(R.id.view_pager);
        LinearLayout dots = Host.current.findViewById(R.id.lin_dots);
        // Tapping the second image opens the pager on index 1, with one dot per image.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, dots.getChildCount());
        int active = ContextCompat.getColor(Host.current, R.color.dot_active);
        // The active colour follows the current page, checked before and after switching to page
        // 0.
        assertEquals(active, ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        pager.setCurrentItem(0);
        assertEquals(active, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        TouchImageView image = pager.getChildAt(0).findViewById(R.id.iv_img_full_screen);
        // The fitted scale is read only after the drawable arrives, so it reflects the image's
        // real fit.
        Host.await(() -> image.getDrawable() != null, 10000);
        float fitted = scale(image);
        pinch(image, 100, 300);
        // The fingers move from 100 to 300 px apart, a span ratio of 3. The check asks only for
        // more than 1.5 times the fitted scale, which leaves room for the listener's clamp.
        assertTrue(scale(image) > 1.5f * fitted);
    }

    static float scale(TouchImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // The matrix is a row-major 3×3 array; TouchScaleListener scales X and Y by the same
        // factor, so MSCALE_X stands for the zoom.
        return m[Matrix.MSCALE_X];
    }

    /** Two fingers on the view, moving apart from one distance to another. */
    static void pinch(TouchImageView view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down alone. The second joins through POINTER_DOWN, with pointer
        // index 1 shifted into the action bits as MotionEvent encodes it.
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 1, from));
        view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from));
        // Five moves 20 ms apart widen the span in equal steps: from 100 to 300 they give 140,
        // 180, 220, 260 and 300.
        for (int i = 1; i <= 5; i++) view.dispatchTouchEvent(touch(t, t + 20 * i, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 5));
        // Lifting pointer 1 and then the last finger at t+120 ends the gesture, mirroring the way
        // it began.
        view.dispatchTouchEvent(touch(t, t + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to));
        view.dispatchTouchEvent(touch(t, t + 120, MotionEvent.ACTION_UP, 1, to));
    }

    static MotionEvent touch(long down, long time, int action, int fingers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically about x=160 on y=200: a span of 100 puts them at 110
            // and 210, so their distance equals span and the focus stays at (160, 200).
            coords[i].x = 160 + (i == 0 ? -span : span) / 2;
            coords[i].y = 200;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointers come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, a touchscreen source and flags 0, so each event reads as a plain finger
        // touch.
        return MotionEvent.obtain(down, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
