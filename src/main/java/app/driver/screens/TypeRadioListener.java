/*
 * Sets VehicleInfoFragment's integer fuelType from the fuel radio group: rbPetrol gives 0,
 * rbGasoline gives 1 and rbDual gives 2.
 */
package app.driver.screens;

import android.widget.RadioGroup;

class TypeRadioListener implements RadioGroup.OnCheckedChangeListener {

    final VehicleInfoFragment owner;

    TypeRadioListener(VehicleInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uses the group's current checked id; when nothing matches, as with a cleared selection,
        // fuelType keeps its earlier value.
        int radioId = group.getCheckedRadioButtonId();
        if (radioId == VehicleInfoFragment.rbPetrol.getId()) {
            owner.fuelType = 0;
        } else if (radioId == VehicleInfoFragment.rbGasoline.getId()) {
            owner.fuelType = 1;
        } else if (radioId == VehicleInfoFragment.rbDual.getId()) {
            owner.fuelType = 2;
        }
    }
}
