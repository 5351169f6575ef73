/*
 * Resets the load filter's vehicle choice. It empties the shown text and the id, type id, title
 * and subtitle fields, then hides the delete icon.
 */
package app.driver.screens;

import android.view.View;

class ClearClickListener2 implements View.OnClickListener {
    final LoadFilterFragment fragment;

    ClearClickListener2(LoadFilterFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        fragment.vehicleText.setText("");
        fragment.vehicleId = "";
        fragment.vehicleTypeId="";
        fragment.vehicleTitle="";
        fragment.vehicleSubtitle="";
        fragment.deleteVehicleIcon.setVisibility(View.GONE);
    }
}
