/*
 * Sets VehicleInfoFragment's capacityUnit to "kg" or "ton" whenever the selection in its capacity
 * radio group changes.
 */
package app.driver.screens;

import android.widget.RadioGroup;

class CapacityCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final VehicleInfoFragment owner;

    CapacityCheckedListener(VehicleInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reads the group's current selection instead of checkedId. If neither static radio button
        // matches, as with a cleared selection of -1, capacityUnit keeps its earlier value.
        int radioId = group.getCheckedRadioButtonId();
        if (radioId == VehicleInfoFragment.rbKg.getId()){
            owner.capacityUnit = "kg";
        } else if (radioId == VehicleInfoFragment.rbTon.getId()){
            owner.capacityUnit = "ton";
        }
    }
}
