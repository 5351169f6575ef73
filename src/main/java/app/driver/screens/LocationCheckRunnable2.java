/*
 * Each run reposts itself on refreshHandler after LoadDetailFragment.refreshDelayMs, then calls
 * openGpsFragment. It repeats until removed from that handler.
 */
package app.driver.screens;

import android.util.Log;

class LocationCheckRunnable2 implements Runnable {
    final LoadDetailFragment fragment;

    LocationCheckRunnable2(LoadDetailFragment instance) { fragment = instance; }

    @Override
    public void run() {
        fragment.refreshHandler.postDelayed(this, LoadDetailFragment.refreshDelayMs);
        fragment.openGpsFragment();
        Log.i("checkLocation","checkLocation state3");
    }
}
