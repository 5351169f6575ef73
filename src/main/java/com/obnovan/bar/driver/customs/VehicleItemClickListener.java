/*
 * List item handler that reads the tapped row's vehicle name and id TextViews, shows the name in
 * EnterReferNumberActivity.vehicleTextView with a new background, stores the id in the static
 * vehicleId and closes the dialog.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.EnterReferNumberActivity;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final CustomDialogManager dialog;

    VehicleItemClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int position, long id) {
        // Looks up views inside the clicked row, so every row layout must contain both ids, or
        // findViewById returns null and getText throws.
        TextView carName = view.findViewById(R.id.tv_vehicle_name);
        TextView spinnerId = view.findViewById(R.id.tv_vehicle_id);

        EnterReferNumberActivity.vehicleTextView.setText(carName.getText().toString());
        EnterReferNumberActivity.vehicleTextView.setBackground(dialog.getContext( ).getResources().
                getDrawable(R.drawable.v2_white_8dp_10));
        // The id stored is the row's displayed text, so it is a String, not the position or the
        // long id argument.
        EnterReferNumberActivity.vehicleId = spinnerId.getText().toString();
        dialog.currentDialog.dismiss();
    }
}
