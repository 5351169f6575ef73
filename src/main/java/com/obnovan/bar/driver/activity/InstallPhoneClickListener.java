/*
 * Click handler that starts EnterPhoneNumberActivity from InstallActivityOld with an intent built
 * on the application context. The install activity is not finished.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

class InstallPhoneClickListener implements View.OnClickListener {

    final InstallActivityOld activity;

    InstallPhoneClickListener(InstallActivityOld installActivity) {
        activity = installActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), EnterPhoneNumberActivity.class);
        activity.startActivity(i);
    }
}
