/*
 * On swipe-to-refresh in TransactionFragment, sets its refreshing flag and emits
 * "get_account_detail" with an empty JSON object on the shared socket; the flag is set before the
 * emit.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class RefreshAccountListener implements SwipeRefreshLayout.OnRefreshListener {

    final TransactionFragment owner;

    RefreshAccountListener(TransactionFragment owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshing = true;
        MasterNavigation.socket.emit("get_account_detail", "{}");
    }
}
