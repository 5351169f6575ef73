/*
 * On a tap, continues to LoadDetailFragment only if GpsTracker reports that location is available;
 * otherwise it shows a message dialog and stays on the current screen.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.service.GpsTracker;
import com.obnovan.bar.driver.customs.CustomDialogManager;

class LocationEnableClickListener implements View.OnClickListener {

    final LocationFragment owner;

    LocationEnableClickListener(LocationFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A new GpsTracker is built on every click, so availability is checked at the moment of
        // the tap.
        GpsTracker gpsTracker = new GpsTracker(owner.getContext());
        if (gpsTracker.isLocationAvailable()) {
            Fragment fragment = new LoadDetailFragment();
            FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
            // Uses replace with no back-stack entry, so the fragment manager has no way back to
            // the location prompt.
            transaction.replace(R.id.frame_layout_content, fragment);
            transaction.commit();
        } else {
            // Shows a dialog with a fixed text and does not navigate.
            new CustomDialogManager(owner.getActivity()).showMessageDialog("ابتدا موقعیت یاب خود را فعال کنید .");
        }
    }
}
