/*
 * Dismisses the dialog held in the owner's currentDialog when the attached view is clicked.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    DismissClickListener(CustomDialogManager owner) { this.owner = owner; }
    @Override public void onClick(View v) { owner.currentDialog.dismiss(); }
}
