/*
 * On a pull-to-refresh gesture, sets PointsFragment's static pointsLoaded flag and requests the
 * driver's points again over MasterNavigation.socket with an empty JSON payload.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class PointsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PointsFragment fragment;


    PointsRefreshListener(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PointsFragment.pointsLoaded = true;
        MasterNavigation.socket.emit("get_my_points", "{}");
    }
}
