/*
 * Robolectric tests of one of the driver's own loads on LoadDetailFragment. Each test stores a
 * load that names ME as the candidate or selected driver, opens it from my loads, and moves it
 * through its states by clicking and sliding confirm dialogs, or by posting changes through
 * admin/loads as the shipper would. A state change replaces the fragment's view, so await and
 * Host.content() find views again instead of keeping old references. dialogText reads the latest
 * message dialog, external waits for an intent handed to another app, and hasGuide searches the
 * window for a TapTargetView.
 */
package app.driver.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A load of the driver's own (LoadDetailFragment) through its states, with the shipper played by admin/loads. */
@RunWith(RobolectricTestRunner.class)
public class MyLoadStatesTest {
    static final String ME = "09121111111";

    @Before
    public void backend() throws Exception {
        Backend.start();
        Host.cacheDriver(ME);
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /** Home → my loads → the first row: the state screen of LoadDetailFragment. */
    static View openMyLoad() {
        Host.startMain();
        Host.current.findViewById(R.id.rel_my_auction).performClick();
        Host.await(() -> LoadsFragment2.recyclerView != null && LoadsFragment2.recyclerView.getAdapter() != null
                && LoadsFragment2.recyclerView.getAdapter().getItemCount() > 0, 10000);
        RecyclerView rv = LoadsFragment2.recyclerView;
        // Laying the list out gives position 0 a view holder to click; without layout
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment, 5000);
        return Host.content().getView();
    }

    /** Slides the latest dialog's confirm bar to the end, as the user's drag does, and lets it close. */
    static void slide(Dialog d) {
        SeekBar bar = d.findViewById(R.id.seek_bar_confirm);
        // The seek bar's listener is called with progress 100 as a user's change, as a drag to the
        // end would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 100, true);
        Host.await(() -> !d.isShowing(), 5000);
    }

    static View await(int id) {
        // The lookup waits up to 8 seconds on the current content, because each state change
        // rebuilds the view and an id may only exist in the new one.
        Host.await(() -> Host.content() instanceof LoadDetailFragment && Host.content().getView() != null
                && Host.content().getView().findViewById(id) != null, 8000);
        return Host.content().getView().findViewById(id);
    }

    /** The texts of the last dialog shown (a server notice shows as a message dialog). */
    static String dialogText() {
        // The pause lets the server's reply arrive and its message dialog be shown before the text
        // is read.
        Host.run(1500);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    @Test
    public void loadGoesThroughItsStates() throws Exception {
        // The load only names ME as a candidate, so it opens with the countdown and the confirm
        // button.
        LoadsTest.load("{\"candidated_driver\":\"" + ME + "\",\"amount\":1200000}");
        View v = openMyLoad();
        Host.run(1500);
        assertEquals(View.VISIBLE, v.findViewById(R.id.rel_count_down).getVisibility());
        assertEquals("29", ((TextView) v.findViewById(R.id.tv_count_down_minute)).getText().toString());
        v.findViewById(R.id.btn_confirm_and_ready).performClick();
        slide(ShadowDialog.getLatestDialog());
        await(R.id.btn_pick_up_load).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_note)).setText("loaded");
        slide(d);
        await(R.id.btn_send_barname_img).performClick();
        // The bill-of-lading button starts a pick for a result; the test answers with a small JPEG
        // written to the cache dir.
        Intent pick = shadowOf(Host.current).getNextStartedActivityForResult().intent;
        File photo = new File(Host.current.getCacheDir(), "barname.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with the file's URI makes the screen upload it and confirm with a message.
        shadowOf(Host.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.await(() -> Host.texts().contains("تصویر بارنامه ثبت شده است"), 10000);
        await(R.id.btn_deliver_load).performClick();
        slide(ShadowDialog.getLatestDialog());
        // After delivery the rating panel is shown, along with a prompt to rate the shipper.
        assertEquals(View.VISIBLE, await(R.id.lin_rating).getVisibility());
        Host.await(() -> Host.texts().contains("به صاحب بار امتیاز دهید"), 5000);
    }

    @Test
    public void ownerCancelRequestIsAnsweredAndDriverCancels() throws Exception {
        // The shipper has already asked to cancel, so the cancel panel replaces the buttons.
        String id = LoadsTest.load("{\"selected_driver\":\"" + ME + "\",\"cancel_agreement\":{\"requested\":true}}");
        View v = openMyLoad();
        assertEquals(View.VISIBLE, v.findViewById(R.id.lin_cancel_load).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rel_btn).getVisibility());
        v.findViewById(R.id.btn_agree).performClick();
        assertEquals("بار با توافق لغو شد", dialogText());
        // the shipper puts it back on the road: the screen follows, without the cancel panel
        Backend.post("admin/loads", "{\"_id\":\"" + id + "\",\"status\":2}");
        // A shipper's change arrives as a new view for the screen, and that new view is the signal
        // that the update was applied.
        Host.await(() -> Host.content().getView() != v, 5000);
        View v2 = Host.content().getView();
        assertEquals(View.VISIBLE, v2.findViewById(R.id.rel_btn).getVisibility());
        v2.findViewById(R.id.btn_cancel).performClick();
        slide(ShadowDialog.getLatestDialog());
        assertEquals("حمل این بار لغو شد", dialogText());
        // a new request, refused
        Backend.post("admin/loads", "{\"_id\":\"" + id + "\",\"selected_driver\":\"" + ME + "\",\"cancel_agreement\":{\"requested\":true}}");
        Host.await(() -> Host.content().getView() != v2, 5000);
        assertEquals(View.VISIBLE, Host.content().getView().findViewById(R.id.lin_cancel_load).getVisibility());
        Host.content().getView().findViewById(R.id.btn_disagree).performClick();
        assertEquals("درخواست لغو رد شد", dialogText());
    }

    @Test
    public void ownerPrivateInfoMoreDestinationsAndGuideOnFirstView() throws Exception {
        // One extra destination plus the main one gives two entries in the destinations list,
        // which replaces the single destination row.
        LoadsTest.load("{\"selected_driver\":\"" + ME + "\",\"more_destinations\":[{\"shahr\":\"5c0000000000000000000031\"}]}");
        View v = openMyLoad();
        assertEquals(View.VISIBLE, v.findViewById(R.id.rel_multiple_des).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rel_destination).getVisibility());
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.rv_multiple_des)).getAdapter().getItemCount());
        // The guide is shown on the first view of the screen.
        assertTrue(hasGuide(Host.current.getWindow().getDecorView()));
        Host.await(() -> LoadDetailFragment.loadProcessRecycler.getAdapter() != null
                && LoadDetailFragment.loadProcessRecycler.getAdapter().getItemCount() == 2, 5000);
        v.findViewById(R.id.rel_call).performClick();
        assertEquals("tel:09120000001", external().getDataString());
    }

    /** The next intent the app hands to another app (the looper runs, but nothing is followed). */
    static Intent external() throws InterruptedException {
        // Up to 100 rounds of 50 ms of idle looper plus a 50 ms sleep, about 10 seconds in all,
        // before the test fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no intent");
    }

    /**
     * Depth-first search of the view tree for any TapTargetView.
     */
    static boolean hasGuide(View v) {
        if (v instanceof TapTargetView) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasGuide(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void cancelledLoadShowsItsStateWithoutActions() throws Exception {
        // A cancelled load shows its status and source city, and its layout has no cancel button
        // at all.
        LoadsTest.load("{\"selected_driver\":\"" + ME + "\",\"status\":10,\"canceled_reason\":\"x\"}");
        View v = openMyLoad();
        assertNotNull(v.findViewById(R.id.tv_status_persian));
        assertEquals("تهران", ((TextView) v.findViewById(R.id.tv_source_city)).getText().toString());
        assertNull(v.findViewById(R.id.btn_cancel));
    }

    @Test
    public void ratedLoadShowsItsStarsInsteadOfThePrompt() throws Exception {
        // A load the driver already rated shows its stars at the stored rate instead of the rating
        // prompt.
        LoadsTest.load("{\"selected_driver\":\"" + ME + "\",\"status\":4,\"rank\":{\"driver_to_member\":{\"rate\":4}}}");
        View v = openMyLoad();
        assertEquals(View.GONE, v.findViewById(R.id.lin_rating).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rel_rating_done).getVisibility());
        assertEquals(4f, ((android.widget.RatingBar) v.findViewById(R.id.rating_bar_driver_to_member)).getRating(), 0f);
    }
}
