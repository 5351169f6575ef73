/*
 * OK button of the one-time price dialog: records that the dialog was seen, closes it and confirms
 * the registration.
 */
package app.driver.screens;

import android.app.Dialog;
import android.view.View;

class DialogOkClick implements View.OnClickListener {

    final Dialog dialog;
    final ConfirmDialogClick outer;

    DialogOkClick(ConfirmDialogClick refer, Dialog listDialog){
        outer = refer;
        dialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        // Set before confirming, so the next click skips the dialog.
        outer.outer.userActionDialog.setRule(true);
        dialog.dismiss();
        outer.outer.confirmRegistration();
    }
}
