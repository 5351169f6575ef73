/*
 * Opens the my-loads list from home with its shared static state reset, replacing the content
 * frame without a back-stack entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

class MyLoadsHomeClickListener implements View.OnClickListener {

    final HomeFragment owner;

    MyLoadsHomeClickListener(HomeFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // LoadsScrollListener requests further pages only while isLocationChecked is false.
        // filterState 0 keeps a stored filter out of those requests, and navigationSource "home"
        // marks where the list was opened from.
        MasterNavigation.isLocationChecked = false;
        LoadFilterFragment.filterState = 0;
        LoadsAdapter.loadFilter = "my_loads";
        LoadsFragment2.navigationSource = "home";
        Fragment fragment = new LoadsFragment2();

        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
