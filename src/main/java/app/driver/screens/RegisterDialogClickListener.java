/*
 * Confirm button handler for a dialog on the load detail screen. It switches the shared dialog
 * mode to registration, runs the load action for the current load, then closes the dialog.
 */
package app.driver.screens;

import android.app.Dialog;
import android.view.View;

import com.obnovan.bar.driver.customs.CustomDialogManager;

class RegisterDialogClickListener implements View.OnClickListener
{
    final LoadDetailFragment2 owner;
    final Dialog dialog;

    RegisterDialogClickListener(LoadDetailFragment2 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before handle() so the action runs with the register mode in place; the static value
        // stays set after the dialog closes.
        CustomDialogManager.mode="register";
        owner.loadActionHandler.handle(LoadDetailFragment2.currentLoad);
        dialog.dismiss();
    }
}
