/*
 * Runnable that dismisses the manager's currentDialog when run, so it can be posted for later.
 */
package com.obnovan.bar.driver.customs;

class DismissDialogRunnable implements Runnable {
    final CustomDialogManager dialog;

    DismissDialogRunnable(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.currentDialog.dismiss();
    }
}
