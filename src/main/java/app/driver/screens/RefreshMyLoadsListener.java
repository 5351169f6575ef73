/*
 * Restarts paging of the my-loads list when the user swipes to refresh.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class RefreshMyLoadsListener implements SwipeRefreshLayout.OnRefreshListener {

    final LoadsFragment2 owner;

    RefreshMyLoadsListener(LoadsFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // With currentPage back at 1 and isLocationChecked false, LoadsScrollListener's next
        // bottom-of-list request asks for page 2. This request carries an empty JSON object, with
        // no page or filter.
        owner.refreshRequested = true;
        owner.currentPage = 1;
        MasterNavigation.isLocationChecked = false;
        MasterNavigation.socket.emit("get_my_loads", "{}");
    }
}
