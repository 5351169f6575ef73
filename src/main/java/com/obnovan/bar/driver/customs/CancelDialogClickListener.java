/*
 * Click handler that dismisses the manager's current dialog and then calls
 * confirmCallback.onConfirmed(), which must already be set.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    CancelDialogClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.currentDialog.dismiss();
        dialog.confirmCallback.onConfirmed();
    }
}
