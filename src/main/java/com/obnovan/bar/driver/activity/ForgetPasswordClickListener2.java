/*
 * Click handler that opens ForgetPasswordActivity from LoginActivity and finishes the login
 * screen, so Back does not return to it.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener2 implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPasswordClickListener2(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent forgetPasswordIntent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(forgetPasswordIntent);
        activity.finish();
    }
}
