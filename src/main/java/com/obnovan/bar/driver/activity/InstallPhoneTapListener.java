/*
 * Click handler that behaves exactly like InstallPhoneClickListener, starting
 * EnterPhoneNumberActivity and leaving InstallActivityOld open underneath.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

class InstallPhoneTapListener implements View.OnClickListener {

    final InstallActivityOld activity;

    InstallPhoneTapListener(InstallActivityOld installActivity) {
        activity = installActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), EnterPhoneNumberActivity.class);
        activity.startActivity(i);
    }
}
