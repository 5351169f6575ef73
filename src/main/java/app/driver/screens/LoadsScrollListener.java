/*
 * Pages the my-loads list. On each scroll it tests whether the RecyclerView held in
 * LoadsFragment2's static field has reached its bottom. If it has, it shows the progress bar and
 * emits "get_my_loads" on the shared socket, with the next page and, when a filter is active, the
 * filter JSON. LoadsFragment2.currentPage is shared with RefreshMyLoadsListener, which resets it
 * to 1. While MasterNavigation.isLocationChecked is true, no page is requested.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class LoadsScrollListener extends RecyclerView.OnScrollListener {

    final LoadsFragment2 owner;

    LoadsScrollListener(LoadsFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Logs the scroll metrics only; any exception, such as one from an unset static
        // recyclerView, is ignored.
        try {
            Log.i("_test", LoadsFragment2.recyclerView.computeVerticalScrollOffset() + " from " + LoadsFragment2.recyclerView.computeVerticalScrollExtent() + " " + LoadsFragment2.recyclerView.computeVerticalScrollRange());
        } catch (Exception e){
            // do nothing
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        try {
            // Measures the static LoadsFragment2.recyclerView, not the recyclerView passed to the
            // callback. The whole block is wrapped so exceptions never escape the scroll callback.
            Log.i("_test", LoadsFragment2.recyclerView.computeVerticalScrollOffset() + " from " + LoadsFragment2.recyclerView.computeVerticalScrollExtent() + " "
                    + LoadsFragment2.recyclerView.computeVerticalScrollRange()+ MasterNavigation.isLocationChecked);
            // request the next page once the list is scrolled to its end
            if ((LoadsFragment2.recyclerView.computeVerticalScrollOffset()
                    + LoadsFragment2.recyclerView.computeVerticalScrollExtent()) == LoadsFragment2.recyclerView.computeVerticalScrollRange()
                    && MasterNavigation.isLocationChecked == false) {
                // The bottom test is exact equality. With offset 1200, extent 800 and range 2000
                // the sum matches and a page is requested; at offset 1199 it does not.
                LoadsFragment2.progressBar.setVisibility(View.VISIBLE);
                JSONObject params = new JSONObject();
                try {
                    // Asks for the page after the current one. Because currentPage is advanced
                    // only after the params are built, a currentPage of 1 requests page 2 and
                    // leaves currentPage at 2.
                    params.put("page", LoadsFragment2.currentPage + 1);
                    // Only filterState 2 attaches LoadFilterFragment.filterJson; any other state
                    // sends just the page number.
                    if (LoadFilterFragment.filterState == 2) {
                        params.put("filter", LoadFilterFragment.filterJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The counter advances before the emit, whatever the server later replies.
                LoadsFragment2.currentPage++;
                MasterNavigation.socket.emit("get_my_loads", params);
            }
        } catch (Exception e){
            // do nothing
        }
    }
}
