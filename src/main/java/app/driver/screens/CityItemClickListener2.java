/*
 * Item handler for the vehicle subtype dialog on the filter screen; it joins the chosen subtype to
 * the earlier vehicle title in vehicleText and closes the dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    CityItemClickListener2(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView vehicleSubTypeText = (TextView) view.findViewById(R.id.tv_lv_item);
        this.owner.vehicleSubtitle = vehicleSubTypeText.getText().toString();
        // A label starting with this fixed prefix counts as the catch-all choice: the subtitle is
        // emptied and vehicleTypeId keeps its earlier value; any other row's id view becomes
        // vehicleTypeId.
        if (this.owner.vehicleSubtitle.startsWith("هر نوع")) {
            this.owner.vehicleSubtitle = "";
        } else {
            TextView vehicleSubTypeId = (TextView) view.findViewById(R.id.tv_lv_item_id);
            this.owner.vehicleTypeId = vehicleSubTypeId.getText().toString();
        }
        this.owner.vehicleText.setText(this.owner.vehicleTitle + " " + this.owner.vehicleSubtitle);
        this.owner.deleteVehicleIcon.setVisibility(View.VISIBLE);
        this.owner.cityDialog.dialog.dismiss();
    }
}
