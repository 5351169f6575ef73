/*
 * Click handler that drops the chosen vehicle subtype, shows the vehicle title alone and closes
 * the subtype dialog.
 */
package app.driver.screens;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final LoadFilterFragment owner;

    ClearClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.vehicleSubtitle = "";
        this.owner.vehicleText.setText(this.owner.vehicleTitle);
        this.owner.deleteVehicleIcon.setVisibility(View.VISIBLE);
        this.owner.cityDialog.dialog.dismiss();
    }
}
