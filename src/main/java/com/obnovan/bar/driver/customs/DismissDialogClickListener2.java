/*
 * Dismisses the specific Dialog passed at construction, not the owner's currentDialog, so it stays
 * bound to that one dialog.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final CustomDialogManager owner;
    final Dialog dialog;
    DismissDialogClickListener2(CustomDialogManager owner, Dialog dialog) { this.owner = owner; this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
