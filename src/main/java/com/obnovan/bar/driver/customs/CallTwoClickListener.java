package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the dialer with the second call-centre number that the call dialog shows.
 */
class CallTwoClickListener implements View.OnClickListener {

    final CustomDialogManager dialog;
    final TextView numberView;

    CallTwoClickListener(CustomDialogManager dialog, TextView numberView) {
        this.dialog = dialog;
        this.numberView = numberView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tel:" + numberView.getText().toString()));
        dialog.activity.startActivity(intent);
    }
}
