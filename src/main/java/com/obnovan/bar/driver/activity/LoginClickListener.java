/*
 * Reads the trimmed username and password into LoginActivity fields. It starts a new LoginTask
 * when both pass Validator.isNotEmpty, and otherwise puts an error on an empty field.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.javaClass.Validator;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.username = activity.usernameInput.getText().toString().trim();
        activity.userPassword = activity.passwordInput.getText().toString().trim();

        if (Validator.isNotEmpty(activity.username) && Validator.isNotEmpty(activity.userPassword)) {
            // A new LoginTask is created on every valid click. The task reads the activity fields
            // assigned just above.
            activity.new LoginTask().execute();
        } else {
            // The username is checked first, so when both fields are empty only the username gets
            // the error and focus.
            if (activity.username.isEmpty()) {
                activity.usernameInput.setError("تلفن همراه را وارد کنید");
                activity.usernameInput.requestFocus();
            } else if (activity.userPassword.isEmpty()) {
                activity.passwordInput.setError("رمز عبور را وارد کنید");
                activity.passwordInput.requestFocus();
            }
        }
    }

}
