/*
 * Implements the dialog manager's cancel callback by running validateAndSubmit on the owning
 * MyInfoFragment.
 */
package app.driver.screens;

import com.obnovan.bar.driver.customs.CustomDialogManager;

class DialogConfirmListener implements CustomDialogManager.CancelCallback {
    final MyInfoFragment owner;

    DialogConfirmListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        this.owner.validateAndSubmit();
    }
}
