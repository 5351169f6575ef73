/*
 * Click handler that dismisses whichever dialog the manager holds in currentDialog when the click
 * happens.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CloseTicketDialogListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    CloseTicketDialogListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.currentDialog.dismiss();
    }
}
