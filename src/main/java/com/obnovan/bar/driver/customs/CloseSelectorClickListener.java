/*
 * Click handler that dismisses the Dialog passed to its constructor, not the manager's
 * currentDialog.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.view.View;

class CloseSelectorClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;
    final Dialog popup;

    CloseSelectorClickListener(CustomDialogManager dialog, Dialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
