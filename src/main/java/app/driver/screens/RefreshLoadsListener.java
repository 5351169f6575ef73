/*
 * Swipe-to-refresh handler for the loads list that restarts paging: it marks a refresh as pending,
 * resets the page to 1 and requests loads with an empty filter object.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class RefreshLoadsListener implements SwipeRefreshLayout.OnRefreshListener {
    final LoadsFragment owner;

    RefreshLoadsListener(LoadsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
                LoadsFragment.pendingRefresh = true;
                LoadsFragment.pageNumber = 1;
                // Clearing wasConnected lets LoadMoreScrollListener request more pages, since it
                // sends requests only while this flag is false.
                MasterNavigation.wasConnected = false;
                MasterNavigation.socket.emit("get_loads", "{}");
            }
    }
