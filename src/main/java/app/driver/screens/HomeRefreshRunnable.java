package app.driver.screens;

import android.util.Log;

/**
 * Each run reposts itself on instantHandler after HomeFragment.checkIntervalMs, then calls
 * onGpsUnavailable. The check repeats until the callback is removed from the handler.
 */
class HomeRefreshRunnable implements Runnable {

    final HomeFragment homeFragment;
    HomeRefreshRunnable(HomeFragment instance) { homeFragment= instance;}

    @Override
    public void run() {
        Log.i("_handler123","created");
        homeFragment.instantHandler.postDelayed(this, HomeFragment.checkIntervalMs);
        homeFragment.onGpsUnavailable();
    }
}
