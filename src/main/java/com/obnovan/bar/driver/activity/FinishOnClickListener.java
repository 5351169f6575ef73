/*
 * Closes the given full-screen activity whenever the view it is attached to is clicked, by calling
 * finish on that activity.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
final FullScreenActivity fullScreenActivity;

    FinishOnClickListener(FullScreenActivity fullScreenActivity) {
        this.fullScreenActivity = fullScreenActivity;
    }

    @Override
    public void onClick(View view) {
        fullScreenActivity.finish();
    }
}
