/*
 * Robolectric tests drive the loads filter against the local backend: each test seeds loads with
 * LoadsTest.load, opens the all-loads list, opens the filter, picks values in its picker dialogs
 * and checks which rows come back. Before each test the backend starts and a driver is cached, so
 * the app opens signed in; after each test the backend stops. A saved filter is checked by
 * disconnecting the socket and starting main again, so the next visit has to read the filter back.
 * The static helpers openFilter, pick and appliedList wait with Host.await rather than fixed
 * pauses, and other tests may reuse them.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The loads filter: its pickers, applying, saving for the next visit and clearing. */
@RunWith(RobolectricTestRunner.class)
public class LoadFilterTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
        Host.cacheDriver("09123330002");
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    /**
     * Clicks the filter icon on the current activity and waits up to 5 seconds for the filter
     * fragment to be the content, so the loads screen must already be open.
     */
    static LoadFilterFragment openFilter() {
        Host.current.findViewById(R.id.iv_filter).performClick();
        Host.await(() -> Host.content() instanceof LoadFilterFragment, 5000);
        return (LoadFilterFragment) Host.content();
    }

    /** Picks the row with the given text in an open picker list. */
    static void pick(ListView list, String text) {
        // Each row is built fresh with getView(i, null, list) instead of read from the laid-out
        // children, so a row that is not on screen is still found; the match is on the exact text
        // of tv_lv_item.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_lv_item)).getText().toString().equals(text)) {
                // The position doubles as the item id here, which is what the list's click
                // listener receives.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A missing row fails the test at once instead of letting it go on with nothing picked.
        throw new AssertionError("no row " + text);
    }

    /**
     * Waits up to 8 seconds for the loads screen's list to hold exactly the given count; the exact
     * count is what lets appliedList(3) prove the filter was cleared and appliedList(0) prove
     * nothing matched.
     */
    static RecyclerView appliedList(int rows) {
        Host.await(() -> LoadsTest.listOf(LoadsFragment.class) != null
                && LoadsTest.listOf(LoadsFragment.class).getAdapter().getItemCount() == rows, 8000);
        return LoadsTest.listOf(LoadsFragment.class);
    }

    @Test
    public void sourceFilterIsAppliedSavedForTheNextVisitAndCleared() throws Exception {
        // Three loads with different source cities, of which only one matches the city picked
        // below, so the applied filter leaves a single row.
        LoadsTest.load("{\"source_location\":{\"shahr\":\"5c0000000000000000000021\"}}");
        LoadsTest.load("{\"source_location\":{\"shahr\":\"5c0000000000000000000022\"}}");
        LoadsTest.load("{\"source_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        LoadsTest.openAllLoads();
        LoadFilterFragment filter = openFilter();
        filter.sourceText.performClick();
        ListView list = filter.cityDialog.listView;
        filter.cityDialog.searchView.setQuery("اص", false); // the search box narrows the provinces
        assertEquals(1, list.getAdapter().getCount());
        // Picking a province fills the same ListView with its cities, which is why the next pick
        // uses the same list.
        pick(list, "اصفهان");
        pick(list, "کاشان");
        // The source field shows the province and the city joined by a space.
        assertEquals("اصفهان کاشان", filter.sourceText.getText().toString());
        filter.saveFilterBox.setChecked(true);
        filter.filterButton.performClick();
        // rows ends each city with a comma, so one row reads as that city followed by a single
        // comma.
        assertEquals("کاشان,", LoadsTest.rows(appliedList(1)));

        MasterNavigation.socket.disconnect(); // the app's next start uses the saved filter
        Host.startMain();
        Host.current.findViewById(R.id.rel_all_auction).performClick();
        assertEquals("کاشان,", LoadsTest.rows(appliedList(1)));

        filter = openFilter();
        assertEquals("اصفهان کاشان", filter.sourceText.getText().toString());
        // The delete icon clears the source, and applying that empty filter brings back all three
        // loads.
        filter.deleteSourceIcon.performClick();
        filter.filterButton.performClick();
        appliedList(3);
    }

    @Test
    public void vehicleCategoryAndStatusNarrowTheListUntilTheNextVisit() throws Exception {
        // Four loads that differ in vehicle, category, status and source city; only the second
        // matches the type, category and status picked below together.
        LoadsTest.load("{\"vehicle_requested\":\"5d0000000000000000000001\",\"vehicle_requested_type\":\"5e0000000000000000000012\"}");
        LoadsTest.load("{\"vehicle_requested\":\"5d0000000000000000000001\",\"vehicle_requested_type\":\"5e0000000000000000000012\",\"status\":\"10\",\"source_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        LoadsTest.load("{\"vehicle_requested\":\"5d0000000000000000000001\",\"vehicle_requested_type\":\"5e0000000000000000000013\",\"status\":\"10\"}");
        LoadsTest.load("{\"vehicle_requested\":\"5d0000000000000000000003\",\"source_location\":{\"shahr\":\"5c0000000000000000000021\"}}");
        LoadsTest.openAllLoads();
        LoadFilterFragment filter = openFilter();
        filter.vehicleText.performClick();
        pick(filter.cityDialog.listView, "کامیون");
        pick(filter.cityDialog.listView, "کفی");
        assertEquals("کامیون کفی", filter.vehicleText.getText().toString());
        filter.statusText.performClick();
        pick(filter.statusDialog.listView, "لغو شده");
        filter.filterButton.performClick();
        assertEquals("شیراز,", LoadsTest.rows(appliedList(1)));

        filter = openFilter();
        // Status and vehicle are cleared first, so the next apply narrows only by the newly picked
        // type.
        filter.deleteStatusIcon.performClick();
        filter.deleteVehicleIcon.performClick();
        filter.vehicleText.performClick();
        pick(filter.cityDialog.listView, "تریلی"); // a type without categories closes the picker
        assertEquals("تریلی", filter.vehicleText.getText().toString());
        filter.filterButton.performClick();
        // Only the fourth load has that vehicle, and its source city is the one shown.
        assertEquals("اصفهان,", LoadsTest.rows(appliedList(1)));

        MasterNavigation.socket.disconnect(); // a filter applied without "save" is not used on the next start
        Host.startMain();
        Host.current.findViewById(R.id.rel_all_auction).performClick();
        // All four loads are back because this filter was applied with the save box left
        // unchecked.
        appliedList(4);
    }

    @Test
    public void anEmptyListSaysSoAndAnEmptyFilteredListSaysThat() throws Exception {
        // No loads are seeded, so the list is empty before any filter is set.
        LoadsTest.openAllLoads();
        Host.await(() -> LoadsFragment.emptyText.getVisibility() == View.VISIBLE, 5000);
        assertEquals("در حال حاضر درخواستی ثبت نشده است .", LoadsFragment.emptyText.getText().toString());
        LoadFilterFragment filter = openFilter();
        filter.statusText.performClick();
        pick(filter.statusDialog.listView, "لغو شده");
        filter.filterButton.performClick();
        // An empty result under a filter shows emptyFilterText instead of the plain empty text
        // checked above.
        appliedList(0);
        Host.await(() -> LoadsFragment.emptyFilterText.getVisibility() == View.VISIBLE, 5000);
    }
}
