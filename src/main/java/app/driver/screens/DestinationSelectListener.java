/*
 * Handles a pick from the vehicle sub-category list. It stores the row's hidden id in
 * VehicleInfoFragment.vehicleCategory and shows the row's label in tvVehicleType with the normal
 * background. It then closes the list dialog that VehicleInfoFragment shares.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class DestinationSelectListener implements AdapterView.OnItemClickListener {
    final VehicleInfoFragment owner;

    DestinationSelectListener(VehicleInfoFragment vehicleInfoFragment) {
        this.owner = vehicleInfoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tv_lv_item = view.findViewById(R.id.tv_lv_item);
        TextView tv_lv_item_id = view.findViewById(R.id.tv_lv_item_id);
        VehicleInfoFragment.vehicleCategory = tv_lv_item_id.getText().toString();
        VehicleInfoFragment.tvVehicleType.setText(tv_lv_item.getText().toString());
        VehicleInfoFragment.tvVehicleType.setBackground(owner.getResources().getDrawable(R.drawable.et_tv_bg));
        owner.listDialog.dialog.dismiss();
    }
}
