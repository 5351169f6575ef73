/*
 * Dismisses the owner's currentDialog on click, reading that field at click time rather than at
 * construction.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    CloseClickListener(CustomDialogManager owner) { this.owner = owner; }
    @Override public void onClick(View v) { owner.currentDialog.dismiss(); }
}
