/*
 * On swipe-to-refresh in MyBitsFragment, sets the static filterGuideShown to true and emits
 * get_my_allbits over the shared socket, with the string "{}" as its payload.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyBitsFragment owner;

    RefreshListener(MyBitsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        MyBitsFragment.filterGuideShown = true;
        MasterNavigation.socket.emit("get_my_allbits", "{}");
    }
}
