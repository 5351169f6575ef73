package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the freight company's landline number.
 */
class CallTellClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;
    final String tell;

    CallTellClickListener(CustomDialogManager dialog, String tell) {
        this.dialog = dialog;
        this.tell = tell;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + tell));
        dialog.activity.startActivity(intent);
    }
}
