/*
 * On swipe-to-refresh, sets MessagesFragment.isRefreshing to true, then emits get_my_messages with
 * an empty JSON payload on the shared socket.
 */
package app.driver.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.activity.MasterNavigation;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessagesFragment messagesFragment;

    MessageRefreshListener(MessagesFragment instance) { messagesFragment= instance; }

    @Override
    public void onRefresh() {
        MessagesFragment.isRefreshing=true; MasterNavigation.socket.emit("get_my_messages", "{}");
    }
}
