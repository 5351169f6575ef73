/*
 * Applies the load filter chosen in a LoadFilterFragment. On click it empties the shared load list
 * and sends the filter request with the seven selected ids. Then, depending on
 * LoadFilterFragment.loadsType, it resets the paging state and opens the matching list screen on
 * the back stack. Only the "all_loads" path also builds a Filter from the ids and display names
 * and writes it to the fragment's filter store. filterApplied is set at the end in every case,
 * even when no screen opens.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.data.favorite.Filter;
import app.ui.adapter.LoadsAdapter;

class SubmitLoadClickListener implements View.OnClickListener{

    final LoadFilterFragment fragment;

    SubmitLoadClickListener(LoadFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A failure to clear is only logged, so the filter request below is still sent.
        try {
            StaticDataLoader.loadList.clear();
        }catch (Exception e){
            Log.i("_catch", "عدم اتصال به سرور");
        }

        // The request goes out before any navigation and for every loadsType, including one that
        // opens no screen.
        fragment.sendFilterRequest(fragment.sourceOstanId, fragment.sourceShahrId, fragment.destinationOstanId, fragment.destinationShahrId, fragment.vehicleId, fragment.vehicleTypeId, fragment.statusId);

        if (LoadFilterFragment.loadsType.equals("all_loads")){

            // Resets the all-loads screen to page 1 with navigation state "back" and switches the
            // adapter to "all_loads_filter", all before the new LoadsFragment is created.
            MasterNavigation.wasConnected = false;
            LoadsFragment.pageNumber = 1;
            LoadsFragment.navigationState = "back";
            LoadsAdapter.loadFilter = "all_loads_filter";

            LoadsFragment secondFragment = new LoadsFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            fragmentTransaction.replace(R.id.frame_layout_content, secondFragment);
            // Because the change goes on the back stack, back returns to the filter screen.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            Filter filter = new Filter();

            // filterState becomes 3 when the save box is checked and 2 otherwise; the Filter's
            // save flag matches this with 1 or 0.
            if (fragment.saveFilterBox.isChecked()){
                filter.setSaveFilter(1);
                LoadFilterFragment.filterState = 3;
            }else{
                filter.setSaveFilter(0);
                LoadFilterFragment.filterState = 2;
            }

            // The ids and display names are copied in pairs from the fragment's seven selections.
            filter.setSourceProvinceId(fragment.sourceOstanId);
            filter.setSourceCityId(fragment.sourceShahrId);
            filter.setDestinationProvinceId(fragment.destinationOstanId);
            filter.setDestinationCityId(fragment.destinationShahrId);
            filter.setVehicleId(fragment.vehicleId);
            filter.setVehicleTypeId(fragment.vehicleTypeId);
            filter.setLoadStatus(fragment.statusId);

            filter.setSourceProvinceName(fragment.sourceTitle);
            filter.setSourceCityName(fragment.sourceSubtitle);
            filter.setDestinationProvinceName(fragment.destinationTitle);
            filter.setDestinationCityName(fragment.destinationSubtitle);
            filter.setVehicleName(fragment.vehicleTitle);
            filter.setVehicleTypeName(fragment.vehicleSubtitle);
            filter.setLoadStatusName(fragment.statusTitle);

            // With no saved filters, the filter is inserted. Otherwise updateFilter is called with
            // this new Filter's row id and its content values.
            if (fragment.savedFilters.size() == 0) {
                fragment.filterStore.insertFilter(filter);
                Log.i("DriverDbHelperInsert", filter.toString());
            }else{
                fragment.filterStore.updateFilter(filter.getRowId(), filter.toContentValues());
                Log.i("DriverDbHelperUpdate", filter.toString());
            }

        }else if(LoadFilterFragment.loadsType.equals("my_loads")){
            // The my-loads path resets LoadsFragment2 to page 1 and clears
            // MasterNavigation.isLocationChecked. It saves no Filter and always sets filterState
            // to 2.
            MasterNavigation.isLocationChecked = false;
            LoadsFragment2.currentPage = 1;
            LoadsFragment2.navigationSource = "back";
            LoadsAdapter.loadFilter = "my_loads_filter";


            LoadsFragment2 secondFragment = new LoadsFragment2();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            fragmentTransaction.replace(R.id.frame_layout_content, secondFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            LoadFilterFragment.filterState = 2;

        }else if(LoadFilterFragment.loadsType.equals("my_bits")){
            // With no completed loads, nothing opens and filterState is left as it was.
            if (MasterNavigation.completedLoads.size() != 0) {
                LoadsAdapter.loadFilter = "my_bits_filter";
                MyBitsFragment.returnMode = "back";
                MyBitsFragment secondFragment = new MyBitsFragment();
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                fragmentTransaction.replace(R.id.frame_layout_content, secondFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                LoadFilterFragment.filterState = 2;
            }
        }

        // Set on every click, including when no branch matched.
        LoadFilterFragment.filterApplied = true;
    }
}
