/*
 * Click handler for the enter button that appears after the reset step. It copies the trimmed
 * temporary, new and repeated passwords into the activity. Then it either starts the activity's
 * SubmitPasswordTask or reports the first problem it finds.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.Validator;

class ForgetPasswordSubmitListener implements View.OnClickListener {

    final ForgetPasswordResponseListener parent;

    ForgetPasswordSubmitListener(ForgetPasswordResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        ForgetPasswordActivity activity = parent.activity;

        activity.mode = "enter";
        activity.tempPassword = activity.sentPasswordInput.getText().toString().trim();
        activity.newPassword = activity.newPasswordInput.getText().toString().trim();
        activity.repeatPassword = activity.repeatPasswordInput.getText().toString().trim();

        // Only the new password is tested here: it must pass isDigitsOnly and equal the repeat.
        // The temporary password takes no part in this condition.
        if (Validator.isDigitsOnly(activity.newPassword) &&
                Validator.isEqual(activity.newPassword, activity.repeatPassword)) {

            activity.new SubmitPasswordTask().execute();
        } else {

            EditText errorText;
            // Empty fields are checked in screen order, and only the first empty one gets an
            // inline error and focus.
            if (activity.tempPassword.isEmpty()) {

                activity.sentPasswordInput.setError("رمز عبور ارسال شده را وارد کنید");
                errorText = activity.sentPasswordInput;
            } else if (activity.newPassword.isEmpty()) {

                activity.newPasswordInput.setError("رمز عبور جدید را وارد کنید");
                errorText = activity.newPasswordInput;
            } else if (activity.repeatPassword.isEmpty()) {

                activity.repeatPasswordInput.setError("تکرار رمز عبور را وارد کنید");
                errorText = activity.repeatPasswordInput;
            } else {
                // With all three fields filled, a failed check shows a dialog instead of a field
                // error. It then returns before requestFocus, because errorText is not assigned on
                // this path.
                if (!Validator.isDigitsOnly(activity.newPassword)) {

                    activity.dialogHelper.showMessageDialog(activity.getResources().getString(R.string.password_validation));
                } else if (!Validator.isEqual(activity.newPassword, activity.repeatPassword)) {

                    activity.dialogHelper.showMessageDialog("تکرار رمزعبور اشتباه است .");
                }

                return;
            }

            errorText.requestFocus();
        }

    }
}
