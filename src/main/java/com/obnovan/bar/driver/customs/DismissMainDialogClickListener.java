/*
 * Click handler that dismisses whatever dialog the manager's currentDialog holds when the click
 * arrives.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class DismissMainDialogClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    DismissMainDialogClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.currentDialog.dismiss();
    }
}
