/*
 * Runnable that dismisses the given CustomDialogManager's currentDialog when it runs, so it can be
 * posted.
 */
package com.obnovan.bar.driver.customs;

class DismissDialogRunnable2 implements Runnable {

    final CustomDialogManager dialog;

    DismissDialogRunnable2(CustomDialogManager dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.currentDialog.dismiss();
    }
}
