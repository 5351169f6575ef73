/*
 * Opens LoginActivity without extras on click, so it shows the form instead of logging in
 * automatically; the registration screen stays on the back stack.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

class RegisterToLoginListener implements View.OnClickListener {
final RegisterActivity registerActivity;

    RegisterToLoginListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(registerActivity, LoginActivity.class);
        registerActivity.startActivity(intent);
    }
}
