/*
 * Opens the vehicle info screen from home, first setting VehicleInfoFragment's static pendingValue
 * to "home". The content frame is replaced with no back stack entry.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class HomeClickListener3 implements View.OnClickListener {
    final HomeFragment owner;

    HomeClickListener3(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The click does nothing while HomeFragment.driverName is empty. That static must not be
        // null, or this check throws.
        if (!HomeFragment.driverName.isEmpty()) {
            VehicleInfoFragment.pendingValue = "home";
            VehicleInfoFragment vehicleInfoFragment = new VehicleInfoFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout_content, vehicleInfoFragment);
            transaction.commit();
        }
    }
}
