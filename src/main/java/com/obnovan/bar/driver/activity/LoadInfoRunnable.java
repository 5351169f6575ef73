/*
 * Applies one page of loads from a socket event to the loads screen. The payload text is parsed
 * into StaticDataLoader.loadList, which MasterNavigation.pendingLoads then shares. On page 1 a new
 * adapter and layout manager are installed, while later pages reuse that adapter and only refresh
 * it. The empty-state texts, pull-to-refresh feedback and paging progress bar are then updated
 * through the static fields of LoadsFragment and LoadFilterFragment.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.LoadsAdapter;
import app.driver.screens.LoadFilterFragment;
import app.driver.screens.LoadsFragment;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.google.android.material.snackbar.Snackbar;

class LoadInfoRunnable implements Runnable {

    final LoadEventListener listener;
    final Object[] args;

    LoadInfoRunnable(LoadEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_load_response", args[0].toString());
        StaticDataLoader.collectNotifications = false;
        // Page 1 parses in "initial" mode and any later page in "page_insert" mode. For example,
        // pageNumber 3 takes the else branch.
        if (LoadsFragment.pageNumber == 1) {
            StaticDataLoader.loadLoads(args[0].toString(), "initial");
        } else {
            StaticDataLoader.loadLoads(args[0].toString(), "page_insert");
        }
        // pendingLoads is set to the same list object as loadList, not a copy, so at this point
        // both names see the same items.
        MasterNavigation.pendingLoads = StaticDataLoader.loadList;
        Log.i("_size", "size => " + MasterNavigation.pendingLoads.size() + " loadPage => " + LoadsFragment.pageNumber);
        if (LoadsFragment.pageNumber == 1) {
            // The adapter is created only for page 1. A later page therefore requires that an
            // earlier page-1 run has already set loadsAdapter, which is refreshed below.
            LoadsFragment.loadsAdapter = new LoadsAdapter(listener.navigation, StaticDataLoader.loadList);
            LoadsFragment.recyclerView.setLayoutManager(new LinearLayoutManager(listener.navigation));
            LoadsFragment.recyclerView.setAdapter(LoadsFragment.loadsAdapter);
        }
        LoadsFragment.loadsAdapter.refresh();
        if (StaticDataLoader.loadList.size() != 0) {
            LoadsFragment.loadingIndicator.hide();
            LoadsFragment.emptyText.setVisibility(View.INVISIBLE);
            LoadsFragment.emptyFilterText.setVisibility(View.INVISIBLE);
        } else {
            LoadsFragment.loadingIndicator.hide();
            // When the list is empty, a non-zero filterState shows the filtered-empty text, while
            // zero shows the general empty text with a fixed message.
            if (LoadFilterFragment.filterState != 0) {
                LoadsFragment.emptyFilterText.setVisibility(View.VISIBLE);
            } else {
                LoadsFragment.emptyText.setVisibility(View.VISIBLE);
                LoadsFragment.emptyText.setText("در حال حاضر درخواستی ثبت نشده است .");
            }
        }
        // When a refresh is pending, the spinner is stopped, a tinted confirmation snackbar is
        // shown and the flag is cleared, so the snackbar appears once per refresh.
        if (LoadsFragment.pendingRefresh) {
            LoadsFragment.refreshLayout.setRefreshing(false);
            LoadsFragment.snackbar = Snackbar.make(LoadsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(LoadsFragment.snackbar);
            LoadsFragment.snackbar.show();
            LoadsFragment.pendingRefresh = false;
        }
        // An empty page after the first one means there is nothing more to load
        if (args[0].toString().equals("[]") && LoadsFragment.pageNumber > 1)
            MasterNavigation.wasConnected = true;
        // The paging progress bar is hidden on every run, whether or not the page had items.
        LoadsFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
