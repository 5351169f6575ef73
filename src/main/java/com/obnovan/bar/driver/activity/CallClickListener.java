/*
 * Click handler for the call option of the code screen.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * Asks the server to read the code out in a phone call instead of an SMS, then disables the
 * call option so it cannot be asked again.
 */
class CallClickListener implements View.OnClickListener {

    final EnterSentCodeActivity activity;

    CallClickListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The mode is changed on the activity before the task starts, and it stays "call" on the
        // activity afterwards.
        activity.verifyMode = "call";
        activity.new SendCodeTask().execute();
        // Only the clicked view is disabled; the task started above is not affected by this.
        view.setEnabled(false);
    }
}
