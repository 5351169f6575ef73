/*
 * Click listener that ignores the clicked view and dismisses the dialog held in the given
 * CustomDialogManager's currentDialog.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {

    final CustomDialogManager dialog;

    CancelDialogClickListener2(CustomDialogManager dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.currentDialog.dismiss();
    }
}
