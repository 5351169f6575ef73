/*
 * Robolectric tests of the all-loads list against the local backend, together with static helpers
 * that the other screen tests call. load stores a load through admin/loads and returns its id, so
 * that later posts with that _id update the same load. openAllLoads starts main and opens the
 * list. listOf returns the list only while the wanted screen is shown with an adapter, and rows
 * lays the list out before reading each row's source city. The tests cover paging in pages of 10,
 * a pull to refresh that starts paging again, rows recycled between loads, and loads that arrive
 * or change while the list is open.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All loads: the list from get_loads, refresh, paging, a row's detail and the live load_stream. */
@RunWith(RobolectricTestRunner.class)
public class LoadsTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
        Host.cacheDriver("09123330001");
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static String load(String json) throws Exception {
        // The backend replies with an object whose "load" is the stored load; its _id is what a
        // later post passes back to update that load instead of adding one.
        return new JSONObject(Backend.post("admin/loads", json)).getJSONObject("load").getString("_id");
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no bound holder, so
        // callers lay the list out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The source city shown in each row of the list, top down. */
    static String rows(RecyclerView list) {
        // A RecyclerView binds holders only in layout, so measuring and laying it out here,
        // without waiting for a frame, gives every position a holder before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000); // tall enough for every row
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A comma follows every city, so two rows read "a,b," and an empty list reads "",
            // which the live-stream test relies on.
            b.append(((TextView) row(list, i).findViewById(R.id.tv_source_city)).getText()).append(',');
        }
        return b.toString();
    }

    /** The list of the given screen if it is shown with an adapter, else null (the screens' static views may be an earlier test's). */
    static RecyclerView listOf(Class<?> screen) {
        if (!screen.isInstance(Host.content()) || Host.content().getView() == null) return null;
        RecyclerView list = Host.content().getView().findViewById(R.id.recycler_view_loads);
        // While the adapter is not yet set the screen is still loading, so null keeps callers
        // waiting.
        return list.getAdapter() == null ? null : list;
    }

    static RecyclerView shownList(Class<?> screen) {
        Host.await(() -> listOf(screen) != null, 10000);
        return listOf(screen);
    }

    static RecyclerView openAllLoads() {
        Host.startMain();
        Host.current.findViewById(R.id.rel_all_auction).performClick();
        return shownList(LoadsFragment.class);
    }

    /** A pull on the list: the refresh listener that the screen gave its SwipeRefreshLayout (Robolectric runs no view animation to its end). */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) throws Exception {
        // The listener is read from SwipeRefreshLayout's private mListener field, so this depends
        // on that library's internal field name and fails with NoSuchFieldException if it differs.
        java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void pagingAtTheEndStopsOnAnEmptyPageAndARefreshStartsAgain() throws Exception {
        // Twelve loads make a first page of 10, a second of 2 and an empty third.
        for (int i = 0; i < 12; i++) load("{}");
        RecyclerView list = openAllLoads();
        // Letting the looper run first makes sure the count read below is the settled first page.
        Host.run(1000);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Host.await(() -> list.getAdapter().getItemCount() == 12, 5000);
        list.scrollBy(0, 100000); // page 3 is empty
        Host.run(1500);
        // Scrolling back up and down again would ask for another page if paging had not stopped,
        // and the progress bar staying invisible shows that no request went out.
        list.scrollBy(0, -500);
        list.scrollBy(0, 100000); // no more pages are asked for
        assertEquals(View.INVISIBLE, LoadsFragment.progressBar.getVisibility());
        // The refresh drops back to the first page of 10 and shows the done message, and paging
        // then goes on to 12 again.
        pull(LoadsFragment.refreshLayout);
        Host.await(() -> list.getAdapter().getItemCount() == 10, 5000);
        assertTrue(Host.texts().contains("به روز رسانی انجام شد."));
        list.scrollBy(0, 100000);
        Host.await(() -> list.getAdapter().getItemCount() == 12, 5000);
    }

    @Test
    public void allLoadsShowsTheStoredLoadsAndOpensADetail() throws Exception {
        // The first load has one extra destination; the list shows the newest load on top, so this
        // load sits at position 1.
        load("{\"source_location\":{\"shahr\":\"5c0000000000000000000021\"},\"more_destinations\":[{\"shahr\":\"5c0000000000000000000031\"}]}");
        load("{\"source_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        RecyclerView list = openAllLoads();
        assertEquals("شیراز,اصفهان,", rows(list));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A separate holder is bound twice so the test sees that binding a single-destination load
        // hides the panel rather than only showing it for multi-destination loads.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.rel_multiple_des).getVisibility());
        adapter.bindViewHolder(recycled, 0); // the row of several destinations, recycled for a load with one
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.rel_multiple_des).getVisibility());
        row(listOf(LoadsFragment.class), 1).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment2, 5000);
    }

    @Test
    public void liveLoadStreamInsertsAndUpdatesRows() throws Exception {
        String first = load("{\"source_location\":{\"shahr\":\"5c0000000000000000000021\"}}");
        RecyclerView list = openAllLoads();
        // A load posted while the list is open reaches it without a refresh and is added on top.
        load("{\"source_location\":{\"shahr\":\"5c0000000000000000000031\"}}");
        Host.await(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals("شیراز,اصفهان,", rows(list));
        // Posting with the first load's _id changes its status; it stays at position 1 and the
        // count stays 2, so an update does not add a row.
        load("{\"_id\":\"" + first + "\",\"status\":\"10\"}");
        Host.await(() -> !rows(list).isEmpty() && ((TextView) row(list, 1).findViewById(R.id.tv_count_down_finish_or_status))
                .getText().toString().equals("لغو شده"), 5000);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
