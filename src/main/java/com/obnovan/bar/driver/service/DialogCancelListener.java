/*
 * Dialog button handler that dismisses its dialog by cancelling it, leaving location settings
 * untouched.
 */
package com.obnovan.bar.driver.service;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final GpsTracker tracker;
    DialogCancelListener(GpsTracker t) {
        this.tracker = t;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
