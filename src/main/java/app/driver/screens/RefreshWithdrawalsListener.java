/*
 * On swipe refresh, sets the static WithdrawalsFragment.pendingRefresh flag and then emits
 * get_my_withdrawals with an empty JSON object string on the shared socket.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class RefreshWithdrawalsListener implements SwipeRefreshLayout.OnRefreshListener{

    final WithdrawalsFragment fragment;

    RefreshWithdrawalsListener(WithdrawalsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        WithdrawalsFragment.pendingRefresh = true;
        MasterNavigation.socket.emit("get_my_withdrawals", "{}");
    }
}
