/*
 * Keeps the owner's dialog queue moving: when a queued dialog is dismissed, it is removed from the
 * queue and the new head, if any, is shown.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.content.DialogInterface;

class QueuedDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    final CustomDialogManager owner;
    final Dialog dialog;
    QueuedDialogDismissListener(CustomDialogManager owner, Dialog dialog) { this.owner = owner; this.dialog = dialog; }
    @Override public void onDismiss(DialogInterface dialog1) {
        owner.dialogQueue.remove(dialog);
        if (!owner.dialogQueue.isEmpty()) {
            owner.dialogQueue.peek().show();
        }
    }
}
