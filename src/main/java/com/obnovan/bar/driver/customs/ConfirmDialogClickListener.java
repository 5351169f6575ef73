/*
 * Click handler that dismisses the manager's current dialog and then calls
 * cancelCallback.onCancelled(), which must already be set.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    ConfirmDialogClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.currentDialog.dismiss();
        dialog.cancelCallback.onCancelled();
    }
}
