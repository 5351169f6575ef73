/*
 * Drives the vehicle form's button in two modes: unlocking the form for editing, and submitting
 * it.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class RegisterClickListener implements View.OnClickListener {

    final VehicleInfoFragment owner;

    RegisterClickListener(VehicleInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When vehicleStatus is 1 and the vehicle field is disabled, a tap only unlocks editing.
        // It enables controls through MasterNavigation, restyles and relabels the button, and
        // scrolls to the top. Otherwise the tap calls submitForm. The cast requires the host
        // activity to be a MasterNavigation.
        if (StaticDataLoader.vehicleStatus == 1 && VehicleInfoFragment.tvVehicle.isEnabled() == false) {
            ((MasterNavigation) owner.getActivity()).setControlsEnabled(true);
            VehicleInfoFragment.btnRegister.setBackground(owner.getResources().getDrawable(R.drawable.btn_cyan));
            VehicleInfoFragment.btnRegister.setText("ثبت ویرایش");
            owner.scrollMain.smoothScrollTo(0, 0);
        } else {
            owner.submitForm();
        }
    }
}
