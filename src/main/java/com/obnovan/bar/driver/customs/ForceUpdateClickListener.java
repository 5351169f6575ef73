/*
 * Sends the dialog manager's activity to the shared store opener with the Google Play URIs. It
 * never dismisses the dialog, so each tap just opens the store again.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;

import com.obnovan.bar.driver.activity.GooglePlayClickListener;

/**
 * The update button of the force-update dialog opens the store page of the new version; the
 * dialog stays, since this version may no longer be used.
 */
class ForceUpdateClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;

    ForceUpdateClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GooglePlayClickListener.openStore(dialog.activity, "market://details?id=", "https://play.google.com/store/apps/details?id=");
    }
}
