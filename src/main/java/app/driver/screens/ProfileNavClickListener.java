/*
 * Profile sheet link that opens VehicleInfoFragment and passes along which screen the sheet was
 * opened from.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class ProfileNavClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    ProfileNavClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VehicleInfoFragment fragment = new VehicleInfoFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
        // "home" or "first" in photoUrl is copied to VehicleInfoFragment.pendingValue and that
        // origin's static panel is dismissed; any other value leaves pendingValue as it was.
        if (ProfileFragment.photoUrl.equals("home")) {
            VehicleInfoFragment.pendingValue = "home";
            HomeFragment.statusPanel.dismiss();
        } else if (ProfileFragment.photoUrl.equals("first")) {
            VehicleInfoFragment.pendingValue = "first";
            FirstFragment.recordFilter.dismiss();
        }
    }
}
