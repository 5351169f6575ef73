/*
 * Dismisses the manager's current dialog, then starts a view intent on tel: followed by
 * MasterNavigation.appSecret from the manager's activity.
 */
package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;

/**
 * Closes the support dialog and opens the dialer with the call-centre number that the server
 * sent on "response_support_phone".
 */
class SupportCallClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;

    SupportCallClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the dialer opens, so it is already gone when the user
        // returns.
        dialog.currentDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + MasterNavigation.appSecret));
        dialog.activity.startActivity(intent);
    }
}
