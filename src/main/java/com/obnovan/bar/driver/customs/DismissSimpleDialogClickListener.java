/*
 * Dismisses whichever dialog the manager holds as current at click time, which need not be the one
 * this button was built for.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

/**
 * The OK button of the simple message dialog: closes the manager's current dialog.
 */
class DismissSimpleDialogClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;

    DismissSimpleDialogClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.currentDialog.dismiss();
    }
}
