/*
 * Self-rescheduling task that calls openGpsFragment on the owner every refreshDelayMs.
 */
package app.driver.screens;

import android.util.Log;

class LocationCheckRunnable implements Runnable {
    final LoadDetailFragment owner;

    LocationCheckRunnable(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The repeat is queued before the work, so the loop keeps going until this runnable's
        // callbacks are removed from refreshHandler.
        this.owner.refreshHandler.postDelayed(this, LoadDetailFragment.refreshDelayMs);
        this.owner.openGpsFragment();
        Log.i("checkLocation", "checkLocation state2");
    }
}
