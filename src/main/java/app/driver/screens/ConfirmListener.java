/*
 * When the dialog's cancel callback fires, VehicleInfoFragment submits its form; nothing else is
 * done here.
 */
package app.driver.screens;

import com.obnovan.bar.driver.customs.CustomDialogManager;

class ConfirmListener implements CustomDialogManager.CancelCallback {

    final VehicleInfoFragment outer;

    ConfirmListener(VehicleInfoFragment outer){ this.outer = outer; }

    @Override
    public void onCancelled() {
        outer.submitForm();
    }
}
