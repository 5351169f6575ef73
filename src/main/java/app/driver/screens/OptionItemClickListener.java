/*
 * Puts the tapped year into VehicleInfoFragment.tvYearOfConstruction and closes the list dialog;
 * position indexes owner.yearList, so the list must show years in that order.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleInfoFragment owner;

    OptionItemClickListener(VehicleInfoFragment vehicleInfoFragment) {
        this.owner = vehicleInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehicleInfoFragment.tvYearOfConstruction.setText(owner.yearList.get(position));
        owner.listDialog.dialog.dismiss();
    }
}
