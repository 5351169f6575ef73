/*
 * Starts a view intent on a tel: URI from the dialog manager's activity. The number is fixed when
 * the listener is made, and CallTellClickListener reuses this same behaviour with another number.
 */
package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the freight company's mobile number.
 */
class CallMobileClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;
    final String mobile;

    CallMobileClickListener(CustomDialogManager dialog, String mobile) {
        this.dialog = dialog;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + mobile));
        dialog.activity.startActivity(intent);
    }
}
