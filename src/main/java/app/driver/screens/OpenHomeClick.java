/*
 * Opens LoadsFragment with all loads shown. Before the switch it resets shared static state:
 * wasConnected to false, the filter state to 0, the adapter filter to "all_loads", and both
 * navigation fields to "home".
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

class OpenHomeClick implements View.OnClickListener {

    final HomeFragment outer;

    OpenHomeClick(HomeFragment ext){ outer = ext; }

    @Override
    public void onClick(View v) {
        // Set before the transaction, so the new LoadsFragment starts from these values.
        MasterNavigation.wasConnected = false;
        LoadFilterFragment.filterState = 0;
        LoadsAdapter.loadFilter = "all_loads";
        LoadsFragment.navigationState = "home";
        LoadsFragment.returnTarget = "home";
        LoadsFragment fragment = new LoadsFragment();
        FragmentTransaction transaction = outer.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content,fragment);
        transaction.commit();
    }
}
