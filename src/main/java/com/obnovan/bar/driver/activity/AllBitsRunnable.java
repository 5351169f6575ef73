/*
 * Rebuilds the bits list screen on the UI thread from a socket payload. The text is parsed into
 * StaticDataLoader.loadList in initial mode, shared with MasterNavigation.completedLoads, sorted
 * by priority and bound to a new adapter on MyBitsFragment's static list view. The list size then
 * decides whether the empty text is shown, and a pending refresh is closed with a snackbar.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.driver.screens.MyBitsFragment;
import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

import app.driver.models.PriorityComparator;

class AllBitsRunnable implements Runnable {

    final AllBitsCallback owner;
    final Object[] args;


    AllBitsRunnable(AllBitsCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_all_bits", args[0].toString());

                StaticDataLoader.loadLoads(args[0].toString(), "initial");

                // completedLoads now refers to the same list object as loadList, so the in-place
                // sort below reorders it too.
                MasterNavigation.completedLoads = StaticDataLoader.loadList;
                MyBitsFragment.loadsAdapter = new LoadsAdapter(owner.activity, StaticDataLoader.loadList);
                MyBitsFragment.loadsList.setLayoutManager(new LinearLayoutManager(owner.activity));
                Collections.sort(StaticDataLoader.loadList, PriorityComparator.comparator);
                MyBitsFragment.loadsList.setAdapter(MyBitsFragment.loadsAdapter);
                MyBitsFragment.loadsAdapter.refresh();
            // Both branches hide the loading indicator; only the empty text differs, shown with
            // its message when the list has no items and hidden otherwise.
            if (StaticDataLoader.loadList.size() != 0) {
                MyBitsFragment.loadingIndicator.hide();
                MyBitsFragment.emptyText.setVisibility(View.INVISIBLE);

            } else {
                MyBitsFragment.loadingIndicator.hide();
                MyBitsFragment.emptyText.setVisibility(View.VISIBLE);
                MyBitsFragment.emptyText.setText("لیست پیشنهادات شما خالی است .");

            }
        // filterGuideShown serves here as the pending-refresh flag: it stops the spinner, shows a
        // tinted confirmation snackbar and is cleared, so each refresh gets one snackbar.
        if(MyBitsFragment.filterGuideShown){
            MyBitsFragment.refreshLayout.setRefreshing(false);
            MyBitsFragment.refreshSnackbar = Snackbar.make(MyBitsFragment.coordinatorLayout, "به روز رسانی انجام شد.", Snackbar.LENGTH_SHORT);
            SnackbarTinter.tintTertiary(MyBitsFragment.refreshSnackbar);
            MyBitsFragment.refreshSnackbar.show();
            MyBitsFragment.filterGuideShown=false;
        }

    }


}
