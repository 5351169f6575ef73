/*
 * Validates the admin login form before starting an AdminLoginTask. Both trimmed fields must be
 * non-empty, the username must pass the mobile-number check and the password needs at least 4
 * characters.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.javaClass.Validator;

class LoginAdminClickListener implements View.OnClickListener {

    final LoginActivityAdmin activity;

    LoginAdminClickListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed first, so a field holding only spaces counts as empty; for example, "
        // " becomes "".
        activity.username = activity.phoneInput.getText().toString().trim();
        activity.userPassword = activity.passwordInput.getText().toString().trim();
        // The checks run in order, so only the first failing rule's message is shown. For example,
        // a 3-character password is reported only once the number has passed.
        if (Validator.isNotEmpty(activity.username) && Validator.isNotEmpty(activity.userPassword)) {
            if (Validator.isMobileNumber(activity.username)) {
                if (activity.userPassword.length() >= 4) {
                    activity.new AdminLoginTask().execute();
                } else {
                    activity.helper.showMessage("رمز عبور باید 4 کاراکتر یا بیشتر باشد.");
                }
            } else {
                activity.helper.showMessage("شماره تلفن اشتباه است.");
            }
        } else {
            activity.helper.showMessage("لطفاً اطلاعات را وارد کنید.");
        }
    }
}
