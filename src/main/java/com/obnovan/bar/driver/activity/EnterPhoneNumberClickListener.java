/*
 * On tap, stores "call" in the activity's action field and then starts a fresh RequestTask. A new
 * instance is needed for each tap because an AsyncTask can execute only once.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class EnterPhoneNumberClickListener implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    EnterPhoneNumberClickListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.action = "call";
        activity.new RequestTask().execute();
    }
}
