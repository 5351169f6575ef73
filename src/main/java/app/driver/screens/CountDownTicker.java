/*
 * Runs once per second on ProfileFragment's handler and shows the time left until
 * ProfileFragment.countDownTarget, a millisecond timestamp held as text, in the static day, hour,
 * minute and second views. Once the target has passed, it hides the layout.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

class CountDownTicker implements Runnable
{
    final ProfileFragment host;

    CountDownTicker(ProfileFragment host)
    {
        this.host = host;
    }

    public void run(){
        // The next run is posted before any check, so ticking goes on even after the target has
        // passed.
        host.handler.postDelayed(this,1000);

        final long currentTime = System.currentTimeMillis();
        final long distantFuture = Long.valueOf(ProfileFragment.countDownTarget);
        final long diff = distantFuture - currentTime;

        Log.i("_time_diff", diff+"");

        if (diff > 0) {

            ProfileFragment.countDownLayout.setVisibility(View.VISIBLE);
            // Example: diff 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            int second = (int) (diff / 1000) % 60;
            long minute = (diff / (1000 * 60)) % 60;
            long hour = (diff / (1000 * 60 * 60)) % 24;
            long day = diff / (1000 * 60 * 60 * 24);

            ProfileFragment.dayText.setText(""+day);
            ProfileFragment.hourText.setText(String.valueOf(hour));
            ProfileFragment.minuteText.setText(String.valueOf(minute));
            ProfileFragment.secondText.setText(String.valueOf(second));

        }else ProfileFragment.countDownLayout.setVisibility(View.GONE);
    }
}
