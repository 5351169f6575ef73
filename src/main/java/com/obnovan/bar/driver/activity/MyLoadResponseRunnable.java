/*
 * Applies one page of the driver's loads from a socket reply to LoadsFragment2's static views on
 * the UI thread. Page 1 replaces StaticDataLoader.loadList and binds a new adapter, while later
 * pages are appended in page_insert mode and only refresh the existing adapter. It then picks
 * which empty message to show, closes a pending pull-to-refresh with a snackbar and hides the
 * paging progress bar.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.LoadFilterFragment;
import app.driver.screens.LoadsFragment2;
import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.google.android.material.snackbar.Snackbar;

class MyLoadResponseRunnable implements Runnable {

    final MyLoadCallback owner;
    final Object[] args;


    MyLoadResponseRunnable(MyLoadCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_my_load_response", args[0].toString());

        // Clears collectNotifications, the same flag StreamLoadRunnable sets from the stored
        // announcement filter.
        StaticDataLoader.collectNotifications=false;
            if (LoadsFragment2.currentPage == 1) {
                StaticDataLoader.loadLoads(args[0].toString(), "initial");
            } else {
                StaticDataLoader.loadLoads(args[0].toString(), "page_insert");
            }


        // activeLoads now refers to the same list object as StaticDataLoader.loadList.
        MasterNavigation.activeLoads = StaticDataLoader.loadList;
        Log.i("_size", "" + MasterNavigation.activeLoads.size());
        if (LoadsFragment2.currentPage == 1) {
            LoadsFragment2.adapter = new LoadsAdapter(owner.activity, StaticDataLoader.loadList);
            LoadsFragment2.recyclerView.setLayoutManager(new LinearLayoutManager(owner.activity));
            LoadsFragment2.recyclerView.setAdapter(LoadsFragment2.adapter);
        }
        // For pages after the first, this uses the adapter created when page 1 was applied.
        LoadsFragment2.adapter.refresh();
        if (StaticDataLoader.loadList.size() != 0) {
            LoadsFragment2.loadingIndicator.hide();
            LoadsFragment2.emptyListText.setVisibility(View.INVISIBLE);
            LoadsFragment2.emptyFilterText.setVisibility(View.INVISIBLE);
        } else {
            LoadsFragment2.loadingIndicator.hide();
            // With an empty list, a nonzero filterState shows the filter-specific empty text
            // instead of the plain one.
            if (LoadFilterFragment.filterState != 0) {
                LoadsFragment2.emptyFilterText.setVisibility(View.VISIBLE);
            } else {
                LoadsFragment2.emptyListText.setVisibility(View.VISIBLE);
                LoadsFragment2.emptyListText.setText("لیست بارهای شما خالی است .");
            }

        }
        if(LoadsFragment2.refreshRequested){
            LoadsFragment2.refreshLayout.setRefreshing(false);
            LoadsFragment2.snackbar = Snackbar.make(LoadsFragment2.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(LoadsFragment2.snackbar);
            LoadsFragment2.snackbar.show();
            LoadsFragment2.refreshRequested=false;
        }
        // an empty page after the first one means there is nothing more to load
        if(args[0].toString().equals("[]")&&LoadsFragment2.currentPage>1){
            MasterNavigation.isLocationChecked=true;
        }

        // The paging progress bar is hidden in every case, including an empty reply.
        LoadsFragment2.progressBar.setVisibility(View.INVISIBLE);

    }


}
