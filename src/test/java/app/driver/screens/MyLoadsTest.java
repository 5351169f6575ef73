/*
 * Drives the driver app's main screen under Robolectric against a local backend to check two
 * lists: the loads this driver bid on, and the loads assigned to this driver with paging and a
 * destination filter. Each test seeds loads and bids through the backend's admin endpoints before
 * starting the main activity, so the app's first fetch already sees them. The backend is started
 * and MOBILE cached before every test, and the backend is stopped after it.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My bids (get_my_allbits) and my loads (get_my_loads, paging, filter). */
@RunWith(RobolectricTestRunner.class)
public class MyLoadsTest {
    static final String MOBILE = "09123330003";

    @Before
    public void backend() throws Exception {
        Backend.start();
        // Caches MOBILE before any screen starts; the bids and selected_driver values seeded below
        // use the same number, so only those records count as this driver's.
        Host.cacheDriver(MOBILE);
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    @Test
    public void myBidsListTheLoadsIBidOnAndOpenTheirDetail() throws Exception {
        String mine = LoadsTest.load("{\"source_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        // A second load with no bid from MOBILE; the single-row assertion below shows that the
        // bids list leaves it out.
        LoadsTest.load("{}");
        Backend.post("admin/bits", "{\"mobile\":\"" + MOBILE + "\",\"load_id\":\"" + mine + "\",\"price\":\"500000\"}");
        Host.startMain();
        Host.current.findViewById(R.id.rel_my_all_bits).performClick();
        RecyclerView list = LoadsTest.shownList(MyBitsFragment.class);
        assertEquals("شیراز,", LoadsTest.rows(list));
        // Opening the only row must lead to LoadDetailFragment2 within five seconds.
        LoadsTest.row(list, 0).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 5000);
    }

    @Test
    public void myLoadsPageAndFilter() throws Exception {
        // These 11 plus the next one make 12 loads for this driver; the load after them has no
        // selected driver and must never show.
        for (int i = 0; i < 11; i++) LoadsTest.load("{\"selected_driver\":\"" + MOBILE + "\"}");
        LoadsTest.load("{\"selected_driver\":\"" + MOBILE + "\",\"source_location\":{\"shahr\":\"5c0000000000000000000031\"},"
                + "\"destination_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        LoadsTest.load("{\"destination_location\":{\"shahr\":\"5c0000000000000000000031\"}}"); // not mine
        Host.startMain();
        Host.current.findViewById(R.id.rel_my_auction).performClick();
        RecyclerView list = LoadsTest.shownList(LoadsFragment2.class);
        // The clock is advanced so the first fetch lands; it should bring a first page of 10 of
        // the 12 loads.
        Host.run(1000);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end triggers the next page, which should raise the count from 10
        // to the full 12.
        list.scrollBy(0, 100000);
        Host.await(() -> list.getAdapter().getItemCount() == 12, 5000);

        LoadFilterFragment filter = LoadFilterTest.openFilter();
        filter.destinationText.performClick();
        LoadFilterTest.pick(filter.cityDialog.listView, "فارس");
        filter.cityDialog.closeButton.performClick(); // all its cities
        assertEquals("فارس", filter.destinationText.getText().toString());
        filter.filterButton.performClick();
        // The list is looked up again on every poll rather than reusing list, and the wait passes
        // only once a single load remains, the one whose source and destination use the seeded
        // city id.
        Host.await(() -> LoadsTest.listOf(LoadsFragment2.class) != null
                && LoadsTest.listOf(LoadsFragment2.class).getAdapter().getItemCount() == 1, 8000);
        assertEquals("شیراز,", LoadsTest.rows(LoadsTest.listOf(LoadsFragment2.class)));
        LoadFilterTest.openFilter().closeButton.performClick(); // closing the filter goes back to my loads
        // The assertion is that the loads list is shown again after closing.
        LoadsTest.shownList(LoadsFragment2.class);
    }
}
