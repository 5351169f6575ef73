/*
 * Periodic location tick for MasterNavigation: each run re-posts itself on the shared handler with
 * locationCheckDelayMs, then calls reportDriverLocation, so it repeats while it stays queued.
 */
package com.obnovan.bar.driver.activity;

class MasterNavigationTickRunnable implements Runnable {
    private final MasterNavigation navigation;

    MasterNavigationTickRunnable(MasterNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void run() {
        // reschedules itself before each periodic update
        navigation.handler.postDelayed(this, MasterNavigation.locationCheckDelayMs);
        navigation.reportDriverLocation();
    }
}
