/*
 * Counts taps on an EnterPhoneNumberActivity view. On the fifth tap within the reset window it
 * opens LoginActivityAdmin and finishes the current activity.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class FiveTapClickListener implements View.OnClickListener {

    final EnterPhoneNumberActivity activity;

    FiveTapClickListener(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        activity = enterPhoneNumberActivity;
    }

    // Five taps before the reset message fires open the admin login.
    @Override
    public void onClick(View view) {

        if (activity.clickCount == 0) {
            activity.clickCount = activity.clickCount + 1;
            // The first tap schedules message 100 after 5000 ms, and ClickCountResetHandler then
            // zeroes the count, so taps one to five must all land inside those five seconds.
            activity.clickResetHandler.sendEmptyMessageDelayed(100, 5000);
            Log.i("_click_count", activity.clickCount + "");
        } else if (activity.clickCount == 4) {
            activity.clickCount = 0;
            // Removing the pending reset keeps a stale message from cutting short a new sequence
            // started within the old window.
            activity.clickResetHandler.removeMessages(100);

            Intent adminLoginIntent = new Intent(activity.getApplicationContext(), LoginActivityAdmin.class);
            activity.startActivity(adminLoginIntent);
            activity.finish();
            Log.i("_click_count", "five touch clicked");
        } else {
            activity.clickCount = activity.clickCount + 1;
            Log.i("_click_count", activity.clickCount + "");
        }
    }
}
