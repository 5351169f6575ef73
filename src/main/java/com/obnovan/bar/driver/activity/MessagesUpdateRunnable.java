/*
 * Runs on the UI thread to refresh the messages screen from a socket payload. It parses args[0]
 * into StaticDataLoader.notifications, rebuilds the adapter on MessagesFragment's static list,
 * toggles the empty text, and ends a pull-to-refresh with a confirmation snackbar. It works only
 * through MessagesFragment's static fields, so those views must already exist when the event
 * arrives.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.screens.MessagesFragment;
import app.ui.adapter.MessagesAdapter;

import com.google.android.material.snackbar.Snackbar;

class MessagesUpdateRunnable implements Runnable {

    final MessagesLoadCallback owner;
    final Object[] args;

    MessagesUpdateRunnable(MessagesLoadCallback owner, Object[] args) {

        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {

        Log.i("_msg", args[0].toString());

        StaticDataLoader.loadNotifications(args[0].toString());

        // A new adapter and layout manager are installed on every event instead of updating the
        // existing adapter.
        MessagesFragment.messageAdapter = new MessagesAdapter(StaticDataLoader.notifications);
        MessagesFragment.messageList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        MessagesFragment.messageList.setAdapter(MessagesFragment.messageAdapter);

        if (StaticDataLoader.notifications.size() != 0) {

            MessagesFragment.loadingIndicator.hide();
            MessagesFragment.emptyText.setVisibility(View.INVISIBLE);
            // When messages exist, the server is told they are all seen through the
            // seen_all_messages event, with an empty JSON object as payload.
            MasterNavigation.socket.emit("seen_all_messages", "{}");
        } else {

            MessagesFragment.loadingIndicator.hide();
            MessagesFragment.emptyText.setVisibility(View.VISIBLE);
        }

        if (MessagesFragment.isRefreshing) {

            MessagesFragment.refreshLayout.setRefreshing(false);
            MessagesFragment.snackbar = Snackbar.make(
                    MessagesFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(MessagesFragment.snackbar);
            MessagesFragment.snackbar.show();
            // The flag is cleared after the snackbar, so a later event that did not come from a
            // refresh shows no snackbar.
            MessagesFragment.isRefreshing = false;
        }
    }
}
