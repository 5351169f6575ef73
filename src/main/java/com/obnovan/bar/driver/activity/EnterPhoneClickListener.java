/*
 * Click handler for InstallActivity: each click builds an explicit Intent for
 * EnterPhoneNumberActivity from the application context and starts it through the InstallActivity,
 * which is not finished and stays underneath.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

class EnterPhoneClickListener implements View.OnClickListener {
        final InstallActivity installActivity;

        EnterPhoneClickListener(InstallActivity installActivity) {
            this.installActivity = installActivity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(this.installActivity.getApplicationContext(), EnterPhoneNumberActivity.class);
            this.installActivity.startActivity(intent);
        }
    }
