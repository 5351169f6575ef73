/*
 * Requests the verification code again by call: it sets verifyMode to call, starts SendCodeTask
 * and disables the get-code button with its inactive background, so it cannot be tapped again.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;

class ResendCodeClickListener implements View.OnClickListener {

    final EnterSentCodeActivity activity;

    ResendCodeClickListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.verifyMode="call";
        activity.new SendCodeTask().execute();
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp_inactive));

    }
}
