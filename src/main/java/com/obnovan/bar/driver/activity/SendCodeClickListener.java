/*
 * Sets the activity's action to "code" and its mobile to the trimmed phone input, then starts a
 * new RequestTask.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    SendCodeClickListener(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        activity = enterPhoneNumberActivity;
    }

    @Override
    public void onClick(View view) {
        activity.action = "code";
        activity.mobile = activity.phoneInput.getText().toString().trim();
        // A new task instance is created on each click, after both fields have been assigned.
        activity.new RequestTask().execute();
    }
}
