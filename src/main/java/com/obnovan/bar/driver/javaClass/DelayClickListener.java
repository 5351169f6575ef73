/*
 * Passes a click on to onOneClick unless it comes less than a second after the last click that was
 * passed. Each listener instance keeps its own timer.
 */
package com.obnovan.bar.driver.javaClass;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming less than a second after the last one it passed
 * on, so a double tap starts or stops a recording only once.
 */
public abstract class DelayClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 1000;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A zero lastClick means nothing has passed yet. Ignored clicks leave the timer alone:
        // clicks at 5000, 5600 and 6100 ms pass the first and the third. elapsedRealtime is not
        // affected by changes to the wall clock.
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) return;
        lastClick = now;
        onOneClick(v);
    }

    public abstract void onOneClick(View v);
}
