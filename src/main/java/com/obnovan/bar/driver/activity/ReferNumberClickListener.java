/*
 * Opens the activity's dialog through its dialogHelper each time the view it is attached to is
 * clicked.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class ReferNumberClickListener implements View.OnClickListener {

    final EnterReferNumberActivity activity;

    ReferNumberClickListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dialogHelper.showDialog();
    }
}
