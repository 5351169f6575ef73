/*
 * Click handler that dismisses the dialog held in the manager's currentDialog at the time of the
 * click.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    DismissDialogClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.currentDialog.dismiss();
    }
}
