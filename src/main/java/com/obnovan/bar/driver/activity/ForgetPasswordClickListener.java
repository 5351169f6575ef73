/*
 * Handles the phone-number button of ForgetPasswordActivity. It validates the trimmed number, then
 * either starts the recovery request or shows an error in the field or in a dialog.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.javaClass.Validator;

class ForgetPasswordClickListener implements View.OnClickListener {
    private final ForgetPasswordActivity activity;

    ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the task starts, because its background step reads mode to choose the
        // request.
        activity.mode = "register";
        activity.mobile = activity.phoneInput.getText().toString().trim();

        if (Validator.isMobileNumber(activity.mobile)) {
            activity.new SubmitPasswordTask().execute();
        } else if (activity.mobile.isEmpty()) {
            activity.phoneInput.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
            activity.phoneInput.requestFocus();
        } else {
            activity.dialogHelper.showMessageDialog("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a .");
        }
    }
}
