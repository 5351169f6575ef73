/*
 * Robolectric tests of LoadDetailFragment2 against a local Backend, with ME cached as the driver.
 * Loads come from LoadsTest.load, and bids, including other drivers' bids, are posted straight to
 * the backend by bid. openLoad walks from home through a list to the first load and waits for the
 * auction adapter. row lays out the auction RecyclerView by hand and flattens a bid row to text,
 * and rowWith finds a row by its text. price fills the latest dialog and presses a button, after
 * which tests wait for the bid list to reflect the server's answer.
 */
package app.driver.screens;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The detail of an open load (LoadDetailFragment2): its auction, and the driver's own price. */
@RunWith(RobolectricTestRunner.class)
public class LoadDetailTest {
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

    static void bid(String mobile, String id, int price) throws Exception {
        // Posts a bid for any mobile with a fixed note "x"; the last test also uses it for ME's
        // own bid.
        Backend.post("admin/bits", "{\"mobile\":\"" + mobile + "\",\"load_id\":\"" + id + "\",\"price\":" + price + ",\"more_detail\":\"x\"}");
    }

    /** Home → all loads → the first row, with its bids received. */
    static View openLoad(int homeButton, Supplier<RecyclerView> list) {
        Host.startMain();
        Host.current.findViewById(homeButton).performClick();
        Host.await(() -> list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() > 0, 10000);
        RecyclerView rv = list.get();
        // A manual measure and layout into 1000×2000 give the RecyclerView bound holders; without
        // them findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for both the fragment and its auctionAdapter, since the adapter is set only once
        // the bids arrive.
        Host.await(() -> Host.content() instanceof LoadDetailFragment2 && LoadDetailFragment2.auctionAdapter != null, 8000);
        return Host.content().getView();
    }

    static View openLoad() {
        return openLoad(R.id.rel_all_auction, () -> LoadsFragment.recyclerView);
    }

    static int bids() {
        return LoadDetailFragment2.auctionAdapter.getItemCount();
    }

    /** The text of the bid row at a position. */
    static String row(int i) {
        RecyclerView rv = LoadDetailFragment2.auctionsRecycler;
        rv.measure(0, 0);
        // A taller area than openLoad's, so rows further down the list still get a bound holder.
        rv.layout(0, 0, 1000, 3000);
        return texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    static int rowWith(String text) {
        // Scans every row, and the error names the text, so a failure shows which bid never
        // appeared.
        for (int i = 0; i < bids(); i++) if (row(i).contains(text)) return i;
        throw new AssertionError("no bid row with " + text);
    }

    static String texts(View v) {
        // Hidden views add nothing, so the result matches what is shown. Each visible TextView
        // adds its text plus "|": views "a" and "b" visible with "c" gone give "a|b|".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Fills the price dialog and presses one of its buttons. */
    static Dialog price(String price, String note, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_price)).setText(price);
        ((EditText) d.findViewById(R.id.et_more_description)).setText(note);
        d.findViewById(button).performClick();
        return d;
    }

    static String dialogText() {
        // The pause lets the message dialog appear before the latest dialog is read.
        Host.run(1500);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    @Test
    public void openLoadShowsRouteCountdownAndLiveBids() throws Exception {
        // The route, countdown and rule-dialog checks below rely on the backend's default load.
        String id = LoadsTest.load("{}");
        bid("09120000009", id, 900000);
        View v = openLoad();
        Host.run(1500);
        assertEquals("تهران", ((TextView) v.findViewById(R.id.tv_source_city)).getText().toString());
        assertEquals("اصفهان", ((TextView) v.findViewById(R.id.tv_destination_city)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rel_count_down).getVisibility());
        assertEquals("23", ((TextView) v.findViewById(R.id.tv_count_down_hour)).getText().toString());
        assertEquals(1, bids());
        v.findViewById(R.id.tv_price_rule).performClick();
        assertEquals("قوانین ثبت قیمت", dialogText());
        bid("09120000008", id, 800000); // another driver's new bid
        Host.await(() -> bids() == 2, 5000);
        // The same mobile bids again, so its existing row changes to 700,000 and the count stays
        // at 2.
        bid("09120000009", id, 700000); // an edited one
        Host.await(() -> row(0).contains("700,000") || row(1).contains("700,000"), 5000);
        assertEquals(2, bids());
    }

    @Test
    public void registerEditAndDeleteOwnPrice() throws Exception {
        LoadsTest.load("{}");
        openLoad().findViewById(R.id.btn_price_register).performClick();
        // Entering 1,000,000 must show 1,050,000 in the row, 5% above the entry; later 2,000,000
        // shows as 2,100,000.
        price("1000000", "note", R.id.btn_register_price);
        Host.await(() -> bids() == 1 && row(0).contains("قیمت پیشنهادی شما") && row(0).contains("1,050,000"), 5000);
        // Once ME has a bid, the register button is hidden and the row's own buttons take over.
        assertEquals(View.GONE, LoadDetailFragment2.priceRegisterButton.getVisibility());
        LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_change_price).performClick();
        assertEquals("1,000,000", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).getText().toString());
        price("2000000", "edited", R.id.btn_edit_price);
        Host.await(() -> row(0).contains("2,100,000") && row(0).contains("edited"), 5000);
        bid("09120000008", LoadDetailFragment2.loadId, 900000); // another driver's bid after mine
        Host.await(() -> bids() == 2, 5000);
        int other = rowWith("900,000");
        // Another driver's row lacks the own-bid wording and hides its edit and delete buttons.
        assertFalse(row(other).contains("شما"));
        assertEquals(View.GONE, LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.lin_buttons).getVisibility());
        LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(rowWith("2,100,000")).itemView.findViewById(R.id.btn_delete_price).performClick();
        Host.await(() -> bids() == 1, 5000);
    }

    @Test
    public void tariffDialogSendsTheTariffOrOwnPriceOnReturnTrip() throws Exception {
        // The load is request model 1, with a suggested price of 1,500,000 and a bill of lading
        // requested.
        LoadsTest.load("{\"request_model\":1,\"suggested_price\":1500000,\"request_barname\":true}");
        openLoad().findViewById(R.id.btn_price_register).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse(d.findViewById(R.id.cb_barname).isEnabled()); // the load asks for a bill of lading
        ((android.widget.RadioButton) d.findViewById(R.id.rb_tariff)).setChecked(true);
        // With the tariff option chosen and the price left empty, the row shows the suggested
        // 1,500,000.
        price("", "tariff", R.id.btn_register_price);
        Host.await(() -> bids() == 1 && row(0).contains("1,500,000"), 5000);
        LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_change_price).performClick();
        d = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) d.findViewById(R.id.rb_my_price)).setChecked(true);
        ((android.widget.CheckBox) d.findViewById(R.id.cb_return)).setChecked(true);
        ((android.widget.CheckBox) d.findViewById(R.id.cb_insurance)).setChecked(true);
        // Switching to an own price of 1,000,000 with return and insurance shows 1,050,000, and
        // the row's return and bill-of-lading labels become visible.
        price("1000000", "own", R.id.btn_edit_price);
        Host.await(() -> row(0).contains("1,050,000"), 5000);
        View r = LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_return).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_barname).getVisibility());
        // other drivers' prices: the tariff is marked green, any other price red
        String id = LoadDetailFragment2.loadId;
        bid("09120000008", id, 1500000);
        bid("09120000009", id, 1400000);
        Host.await(() -> bids() == 3, 5000);
        assertEquals(R.drawable.v2_red_8dp_10, background(rowWith("1,400,000")));
        assertEquals(R.drawable.v2_green_8dp_10, background(rowWith("1,500,000")));
    }

    static int background(int i) {
        View r = LoadDetailFragment2.auctionsRecycler.findViewHolderForAdapterPosition(i).itemView;
        // getCreatedFromResId gives the drawable resource the background was inflated from, which
        // is compared with the red and green ids.
        return org.robolectric.Shadows.shadowOf(r.findViewById(R.id.rel_price).getBackground()).getCreatedFromResId();
    }

    @Test
    public void harmlessMistakesShowTheirMessageAndStoreNothing() throws Exception {
        LoadsTest.load("{}");
        openLoad().findViewById(R.id.btn_price_register).performClick();
        Dialog d = price("", "note", R.id.btn_register_price);
        // An empty price sets an error on the price field instead of sending a bid.
        assertEquals("قیمت را وارد کنید", ((EditText) d.findViewById(R.id.et_price)).getError().toString());
        price("1000000", "", R.id.btn_register_price);
        // An empty note sets its own field error and keeps the dialog open.
        assertEquals("توضیحات را وارد کنید", ((EditText) d.findViewById(R.id.et_more_description)).getError().toString());
        assertTrue(d.isShowing());
        // A price of 0 passes both field checks but gets a message dialog, and no bid is stored.
        price("0", "note", R.id.btn_register_price);
        assertEquals("قیمت وارد شده معتبر نیست", dialogText());
        assertEquals(0, bids());
    }

    @Test
    public void otherVehicleIsWarnedBeforeThePriceDialog() throws Exception {
        // The load asks for a vehicle that, by the warning checked below, does not match the
        // driver's.
        LoadsTest.load("{\"vehicle_requested\":\"5d0000000000000000000002\"}");
        openLoad().findViewById(R.id.btn_price_register).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Host.current.getString(R.string.str_vehicle_contradiction),
                ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        // Continuing past the warning opens the price dialog.
        d.findViewById(R.id.tv_continue).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_price));
    }

    @Test
    public void ownerProfileAndTheFreightCompanysCallAndDirections() throws Exception {
        // The freight company's first phone number feeds the call button, and its lat and long
        // feed the directions link.
        String id = LoadsTest.load("{\"official_docs\":{\"is_assigned\":true,\"selected_barbari\":{\"_id\":\"b1\",\"location\":{\"ostan\":{\"_id\":\"p\","
                + "\"provincename\":\"تهران\"},\"shahr\":{\"_id\":\"c\",\"shahrname\":\"تهران\"},\"address\":\"آزادی\",\"lat\":\"35.7\",\"long\":\"51.4\"},"
                + "\"terms\":{\"accepted\":true,\"version\":1},\"tels\":[\"02155555555\"],\"scale\":1,\"status\":1,\"owner_mobile\":\"09120000004\","
                + "\"owner_name\":\"o\",\"agent_mobile\":\"09120000005\",\"agent_name\":\"a\",\"name\":\"باربری نمونه\",\"code\":\"7\",\"SignupDate\":\"s\","
                + "\"comission_agreed\":5,\"DealFrom\":\"f\",\"DealUntil\":\"u\",\"__v\":0,\"SignupDate_persian\":\"s\",\"status_persian\":\"فعال\"}}}");
        // ME's own bid puts the load in the my-bids list that openLoad opens below.
        bid(ME, id, 1000000);
        View v = openLoad(R.id.rel_my_all_bits, () -> MyBitsFragment.loadsList);
        assertEquals("باربری نمونه", ((TextView) v.findViewById(R.id.tv_barbari_name_id)).getText().toString());
        v.findViewById(R.id.lin_barbari_call_id).performClick();
        // MyLoadStatesTest.external returns the intent the app sent outside itself.
        assertEquals("tel:02155555555", MyLoadStatesTest.external().getDataString());
        v.findViewById(R.id.lin_barbari_locat_id).performClick();
        assertEquals("http://maps.google.com/maps?daddr=35.7,51.4", MyLoadStatesTest.external().getDataString());
        v.findViewById(R.id.rel_user_profile).performClick();
        // Waits until the owner's profile shows a total of one load.
        Host.await(() -> MemberProfileFragment.totalLoadsView != null && MemberProfileFragment.totalLoadsView.getText().toString().equals("1"), 5000);
    }
}
