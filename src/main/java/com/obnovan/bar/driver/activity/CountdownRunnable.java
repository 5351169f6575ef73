/*
 * Ticks the code-entry countdown once a second, showing the remaining minutes and seconds, and
 * when time runs out hides the countdown and shows the get-code button and enables the call
 * layout.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

class CountdownRunnable implements Runnable {

    final EnterSentCodeActivity activity;

    CountdownRunnable(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The next tick is scheduled one second ahead before this one is processed, whichever
        // branch runs below.
        activity.handler.postDelayed(this, 1000);

        activity.countDownMillis -= 1000;

        if (activity.countDownMillis > 0) {

            long days = activity.countDownMillis / (24 * 60 * 60 * 1000);
            long hours = (activity.countDownMillis / (60 * 60 * 1000)) % 24;
            // Example: 125000 ms before the tick becomes 124000, giving minutes 2 and seconds 4,
            // shown as 0, 2, 0, 4 with the minute tens digit fixed at 0.
            int minutes = (int) ((activity.countDownMillis / (60 * 1000)) % 60);
            int seconds = (int) (activity.countDownMillis / 1000) % 60;


            activity.minuteTensTextView.setText("0");
            activity.minuteOnesTextView.setText(String.valueOf(minutes));

            activity.secondTensTextView.setText(String.valueOf(seconds/10));
            activity.secondOnesTextView.setText(String.valueOf(seconds % 10));

            Log.i("_Count_down",seconds+"");
        } else {
            activity.countDownLayout.setVisibility(View.GONE);
            activity.getCodeButton.setVisibility(View.VISIBLE);
            activity.callLayout.setEnabled(true);
        }
    }
}
