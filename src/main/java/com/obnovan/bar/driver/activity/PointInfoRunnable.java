/*
 * Applies a transactions payload from a socket event to the points screen. The first argument's
 * text is parsed into StaticDataLoader.walletTransactions. A new adapter and layout manager are
 * installed on every run, and the empty text and refresh feedback are updated through
 * PointsFragment's static fields.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.PointAdapter;
import app.driver.screens.PointsFragment;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.google.android.material.snackbar.Snackbar;

class PointInfoRunnable implements Runnable {

    final PointEventListener listener;
    final Object[] args;

    PointInfoRunnable(PointEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_point", args[0].toString());
        StaticDataLoader.loadTransactions(args[0].toString());
        PointsFragment.pointAdapter = new PointAdapter(StaticDataLoader.walletTransactions);
        PointsFragment.pointList.setLayoutManager(new LinearLayoutManager(listener.navigation));
        PointsFragment.pointList.setAdapter(PointsFragment.pointAdapter);
        // The loading indicator is hidden in both branches, and only the empty text's visibility
        // depends on whether any transactions were parsed.
        if (StaticDataLoader.walletTransactions.size() != 0) {
            PointsFragment.loadingIndicator.hide();
            PointsFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {
            PointsFragment.loadingIndicator.hide();
            PointsFragment.emptyText.setVisibility(View.VISIBLE);
        }
        // When pointsLoaded is set, the refresh spinner stops and a tinted snackbar with a fixed
        // message is shown. The flag is then cleared, so the snackbar appears once each time the
        // flag is set.
        if (PointsFragment.pointsLoaded) {
            PointsFragment.refreshLayout.setRefreshing(false);
            PointsFragment.refreshSnackbar = Snackbar.make(PointsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(PointsFragment.refreshSnackbar);
            PointsFragment.refreshSnackbar.show();
            PointsFragment.pointsLoaded = false;
        }
    }
}
