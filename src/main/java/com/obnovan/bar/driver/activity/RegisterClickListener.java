/*
 * Click handler for the sign-up button. It copies the trimmed phone, password and repeated
 * password into the activity. It starts the activity's SignUpTask when the phone passes
 * isMobileNumber, the password is digits only and both passwords match; otherwise it reports the
 * first problem.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.Validator;

class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.mobile = activity.phoneField.getText().toString().trim();
        activity.password = activity.passwordField.getText().toString().trim();
        activity.repeatPassword = activity.repeatPasswordField.getText().toString().trim();

        if (Validator.isMobileNumber(activity.mobile) && Validator.isDigitsOnly(activity.password) &&
                Validator.isEqual(activity.password, activity.repeatPassword) ) {
            activity.new SignUpTask().execute();
        } else {

           EditText errorText;
            // Empty fields are checked first, in screen order, and only the first empty one gets
            // an inline error.
            if (activity.mobile.isEmpty()) {

                activity.phoneField.setError("شماره تلفن را وارد کنید");
                errorText = activity.phoneField;
            } else if (activity.password.isEmpty()) {

                activity.passwordField.setError("رمزعبور را وارد کنید");
                errorText = activity.passwordField;
            } else if (activity.repeatPassword.isEmpty()) {

                activity.repeatPasswordField.setError("تکرار رمزعبور را وارد کنید");
                errorText = activity.repeatPasswordField;
            } else if (!Validator.isMobileNumber(activity.mobile)) {

                 // Once all fields are filled, each failed check shows a dialog and returns,
                 // skipping requestFocus.
                 activity.customDialog.showMessageDialog("شماره تلفن اشتباه است .");
                 return;
            } else if (!Validator.isDigitsOnly(activity.password)) {

                 activity.customDialog.showMessageDialog(activity.getResources().getString
                         (R.string.password_validation));
                 return;
            } else if (!Validator.isEqual(activity.password, activity.repeatPassword)) {

                activity.customDialog.showMessageDialog("تکرار رمزعبور اشتباه است .");
                return;
            } else
                return;

            // Reached only from the three empty-field branches, the only ones that assign
            // errorText. Every other branch returns first, which Java's definite-assignment rule
            // requires.
            errorText.requestFocus();
        }
    }
}
