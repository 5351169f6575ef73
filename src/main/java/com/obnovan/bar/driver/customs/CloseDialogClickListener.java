/*
 * Dismisses the inner dialog of a SearchListDialog, the one actually shown, rather than the
 * SearchListDialog itself.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final SearchListDialog dialogHolder;
    CloseDialogClickListener(SearchListDialog dialogHolder) { this.dialogHolder = dialogHolder; }
    @Override public void onClick(View v) { dialogHolder.dialog.dismiss(); }
}
