/*
 * Switches to an inquiry list of loads on the same route as the load open in the detail screen. It
 * looks that load up by id in the shared static load list and keeps its source and destination
 * city ids. It then clears the list, asks the owner to fetch loads for that route, sets static
 * flags that the loads screens read, and pushes a new LoadsFragment onto the back stack.
 */
package com.obnovan.bar.driver.customs;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.driver.screens.LoadDetailFragment2;
import app.driver.screens.LoadFilterFragment;
import app.driver.screens.LoadsFragment;
import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class InquiryClickListener implements View.OnClickListener {
    final CustomDialogManager owner;

    InquiryClickListener(CustomDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.i("_inquiry", LoadDetailFragment2.loadId);
        MasterNavigation.wasConnected = false;
        LoadsFragment.inquiryMode = 1;
        for (int i = 0; i < StaticDataLoader.loadList.size(); i++) {
            if (StaticDataLoader.loadList.get(i).getId().equals(LoadDetailFragment2.loadId)) {
                // The city ids must be read before clear(). Clearing also drops size() to 0, so
                // the loop stops after the first match.
                String sourceCity = StaticDataLoader.loadList.get(i).getSourceCityId();
                String destinationCity = StaticDataLoader.loadList.get(i).getDestinationCityId();
                StaticDataLoader.loadList.clear();
                owner.requestLoads(sourceCity, destinationCity);
                LoadFilterFragment.filterState = 1;
                LoadsAdapter.loadFilter = "all_loads_filter_inquiry";
                LoadsFragment.returnTarget = "back";
                FragmentManager fragmentManager = (((FragmentActivity) owner.activity).getSupportFragmentManager());
                LoadsFragment fragment = new LoadsFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                fragmentTransaction.replace(R.id.frame_layout_content, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
        // Runs whether or not a match was found, so the dialog always closes.
        owner.currentDialog.dismiss();
    }
}
