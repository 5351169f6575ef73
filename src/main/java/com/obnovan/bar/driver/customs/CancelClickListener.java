/*
 * Closes whichever dialog the owner holds in currentDialog when the attached view is clicked.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    CancelClickListener(CustomDialogManager owner) { this.owner = owner; }
    @Override public void onClick(View v) { owner.currentDialog.dismiss(); }
}
