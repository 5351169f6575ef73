/*
 * Click handler that starts LoginActivity from the manager's context, dismisses the current dialog
 * and finishes ForgetPasswordActivity through its static activity field.
 */
package com.obnovan.bar.driver.customs;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.activity.ForgetPasswordActivity;
import com.obnovan.bar.driver.activity.LoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final CustomDialogManager dialog;

    LoginRedirectClickListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( dialog.getContext( ),
                LoginActivity.class );
        dialog.getContext( ).
                startActivity( intent );
        dialog.currentDialog.dismiss();
        // ForgetPasswordActivity.activity must be set, or this throws NullPointerException after
        // the login screen has already been started.
        ForgetPasswordActivity.activity.finish();
    }
}
