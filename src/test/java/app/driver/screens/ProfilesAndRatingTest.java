/*
 * Tests the profile, contact and rating screens that hang off a load. Loads are created through
 * admin/loads, mostly with OWNER as owner_id. They are reached either as a shared link, where
 * openLink launches SplashActivity with the load's Custom_idp, or from home's "my loads" through
 * openMyLoad. Assertions read the current fragment's text views, the latest dialog, adapter
 * statics, and the load read back from the backend after a rating.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.FullScreenActivity;
import com.obnovan.bar.driver.activity.SplashActivity;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.ui.adapter.ItemListAdapter;
import app.ui.adapter.RatingAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Public profiles of bidders and load owners, the owner's private contact, sample comments and rating the owner. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesAndRatingTest {
    /**
     * Four of the five tests use this id as owner_id, and the expected name, address, numbers and
     * record belong to it.
     */
    static final String OWNER = "5a0000000000000000000002"; // a company, in the stand-in's data

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Returns the "load" object of the reply. The same call reads a stored load back when the spec
     * carries its _id, as the rating test does to check rank.
     */
    static JSONObject load(String spec) throws Exception {
        return new JSONObject(Backend.post("admin/loads", spec)).getJSONObject("load");
    }

    /** Opens a load as a shared link does. */
    static void openLink(JSONObject load) throws Exception {
        // The link path is /load/ followed by the load's Custom_idp, not its _id.
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://driver.link/load/" + load.getString("Custom_idp"))));
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 20000);
    }

    /**
     * Reads from the current content fragment's view. It throws if that view is missing or the id
     * is not a TextView.
     */
    static String text(int id) {
        return ((TextView) Host.content().getView().findViewById(id)).getText().toString();
    }

    /** Opens my first load from home's "my loads". */
    static LoadDetailFragment openMyLoad() {
        // Host.current may not hold the list yet right after the click, hence the null check
        // inside the wait.
        Host.current.findViewById(R.id.rel_my_auction).performClick();
        Host.await(() -> {
            RecyclerView list = Host.current.findViewById(R.id.recycler_view_loads);
            return list != null && list.getChildCount() > 0;
        }, 10000);
        ((RecyclerView) Host.current.findViewById(R.id.recycler_view_loads)).getChildAt(0).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment, 5000);
        // The extra half second lets the detail screen finish loading before callers click its
        // buttons.
        Host.run(500);
        return (LoadDetailFragment) Host.content();
    }

    @Test
    public void bidderProfileShowsTheVehicleWhosePhotosOpenFullScreen() throws Exception {
        Host.cacheDriver("09121000031");
        // The bidder has a full profile and a vehicle with two images, named front and side in
        // that order.
        Backend.post("admin/drivers", "{\"mobile\":\"09121000032\",\"status\":1,\"has_completed_signup_form\":true,\"vehicle_status\":1,"
                + "\"profile\":{\"firstname\":\"کریم\",\"lastname\":\"باقری\",\"aboutme\":\"ده سال سابقه\"},"
                + "\"vehicle\":{\"vehicle\":\"5d0000000000000000000001\",\"brand\":\"بنز\",\"capacity\":\"12\",\"capacity_unit\":\"ton\",\"fuel\":1,"
                + "\"vehicle_images\":[{\"image\":\"front\"},{\"image\":\"side\"}]}}");
        JSONObject load = load("{}");
        Backend.post("admin/bits", "{\"mobile\":\"09121000032\",\"load_id\":\"" + load.getString("_id") + "\",\"price\":500000}");
        openLink(load);
        RecyclerView bids = Host.current.findViewById(R.id.rv_auctions);
        // The single bid row appears once the linked load's bids have loaded.
        Host.await(() -> bids.getChildCount() == 1, 10000);
        bids.getChildAt(0).findViewById(R.id.rel_driver_profile).performClick();
        // The fragment appears before its fields are filled, so the wait also checks the name.
        Host.await(() -> Host.content() instanceof DriverDetailFragment && "کریم باقری".equals(text(R.id.tv_user_name)), 10000);
        assertEquals("ده سال سابقه", text(R.id.tv_about_driver_ans));
        // Capacity "12" with capacity_unit "ton" is shown with the unit as a word after the
        // number.
        assertEquals("12 تن", text(R.id.tv_capacity_ans));

        RecyclerView photos = Host.current.findViewById(R.id.rv_vehicle_images);
        Host.await(() -> photos.getChildCount() == 2, 5000);
        // Clicking the second photo must open the full-screen pager at index 1, with both URLs
        // handed over in order.
        photos.getChildAt(1).findViewById(R.id.iv_uploaded_image).performClick();
        Host.await(() -> Host.current instanceof FullScreenActivity, 5000);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) Host.current.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, ItemListAdapter.imageUrls.size());
        assertTrue(ItemListAdapter.imageUrls.get(1), ItemListAdapter.imageUrls.get(1).endsWith("uploaded_vehicle_images/side.jpg"));
    }

    @Test
    public void ownerProfileShowsTheOwnersRecord() throws Exception {
        Host.cacheDriver("09121000033");
        // This first load has status 10 and is never opened. The record below counts it among 2
        // load requests but not among the successful ones.
        load("{\"owner_id\":\"" + OWNER + "\",\"status\":10}");
        openLink(load("{\"owner_id\":\"" + OWNER + "\"}"));
        Host.current.findViewById(R.id.rel_user_profile).performClick();
        // The wait includes the about text because it is filled only after the profile arrives.
        Host.await(() -> Host.content() instanceof MemberProfileFragment && "تولید کننده".equals(text(R.id.tv_about_member_ans)), 10000);
        assertEquals("2", text(R.id.tv_tv_all_load_request_ans));
        assertEquals("0", text(R.id.tv_success_loads_ans));
        assertEquals("فعال", text(R.id.tv_status_ans));
    }

    @Test
    public void callOnACompanysLoadShowsItsContactAndItsNumbersCall() throws Exception {
        Host.cacheDriver("09121000034");
        // Status 2 with this driver selected puts the load in the driver's "my loads".
        load("{\"owner_id\":\"" + OWNER + "\",\"selected_driver\":\"09121000034\",\"status\":2}");
        Host.startMain();
        openMyLoad().getView().findViewById(R.id.rel_call).performClick();
        // The dialog may exist before its contact fields do, so the wait looks for tv_tell_ans.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tell_ans) != null, 10000);
        android.app.Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("شرکت نمونه", ((TextView) contact.findViewById(R.id.tv_name_ans)).getText().toString());
        assertEquals("تهران، خیابان آزادی", ((TextView) contact.findViewById(R.id.tv_address_ans)).getText().toString());
        assertEquals("09120000002", ((TextView) contact.findViewById(R.id.tv_mobile_ans)).getText().toString());
        contact.findViewById(R.id.iv_call_tell).performClick();
        // The call icon dials the landline number, not the mobile shown above it.
        assertEquals("tel:02144444444", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingTheOwnerNeedsAStarThenSendsItWithCommentAndPickedSamples() throws Exception {
        Host.cacheDriver("09121000035");
        // Status 4 is what these tests use to make the rating entry reachable from the load.
        String id = load("{\"owner_id\":\"" + OWNER + "\",\"selected_driver\":\"09121000035\",\"status\":4}").getString("_id");
        Host.startMain();
        openMyLoad().getView().findViewById(R.id.lin_rating).performClick();
        Host.await(() -> Host.content() instanceof RatingFragment, 5000);
        Host.run(500);
        View rating = Host.content().getView();
        // Without a star the send only shows a message and the rating screen stays.
        rating.findViewById(R.id.btn_send_rating).performClick();
        assertEquals("روی ستاره ها را لمس کرده و امتیاز خود را ثبت کنید .",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        assertTrue(Host.content() instanceof RatingFragment);

        RecyclerView positive = rating.findViewById(R.id.rv_positive_comments);
        RecyclerView negative = rating.findViewById(R.id.rv_negative_comments);
        assertEquals("خوش برخورد", ((TextView) positive.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("تاخیر در بارگیری", ((TextView) negative.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        // Picks the second positive sample, whose id is the one expected in samples below.
        positive.getChildAt(1).findViewById(R.id.tv_comment).performClick();
        AddCommentFragment.commentField.setText("بار آماده بود");
        ((RatingBar) rating.findViewById(R.id.rating_bar_rate_to_member)).setRating(4);
        rating.findViewById(R.id.btn_send_rating).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment, 5000);
        Host.run(1000);
        // The rating lands on the load under rank.driver_to_member.
        JSONObject rate = load("{\"_id\":\"" + id + "\"}").getJSONObject("rank").getJSONObject("driver_to_member");
        assertEquals(4, rate.getInt("rate"));
        assertEquals("بار آماده بود", rate.getString("comment"));
        assertEquals("[\"600000000000000000000002\"]", rate.getJSONArray("samples").toString());
    }

    @Test
    public void aRecycledCommentRowShowsItsOwnCommentUnpicked() throws Exception {
        Host.cacheDriver("09121000036");
        load("{\"owner_id\":\"" + OWNER + "\",\"selected_driver\":\"09121000036\",\"status\":4}");
        Host.startMain();
        Host.run(500);
        JSONArray comments = new JSONArray();
        // Builds 60 positive comments with ids c0 to c59, each shown as a four-character prefix
        // and its number. That prefix lets the check below rebuild the id from the text, so "نظر
        // 7" becomes "c7".
        for (int i = 0; i < 60; i++) comments.put(new JSONObject().put("_id", "c" + i).put("comment", "نظر " + i).put("is_for", 1).put("type", "p"));
        // Loading the comments before the rating screen opens makes it list these 60.
        StaticDataLoader.loadComments(comments.toString());
        openMyLoad().getView().findViewById(R.id.lin_rating).performClick();
        Host.await(() -> Host.content() instanceof RatingFragment, 5000);
        Host.run(500);
        RecyclerView positive = Host.content().getView().findViewById(R.id.rv_positive_comments);
        // Only c0 is picked; every other row must show the unpicked background.
        positive.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        // Sixty 20-pixel scrolls make the list recycle row views. After each scroll, every
        // attached row's background must match whether its own comment id is in selectedRatings.
        for (int step = 0; step < 60; step++) {
            positive.scrollBy(0, 20);
            for (int i = 0; i < positive.getChildCount(); i++) {
                TextView row = positive.getChildAt(i).findViewById(R.id.tv_comment);
                boolean picked = RatingAdapter.selectedRatings.contains("c" + row.getText().toString().substring(4));
                assertEquals(row.getText().toString(), picked, row.getBackground() != null
                        && shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.rating_checked_bg_positive);
            }
        }
    }
}
