/*
 * Calls logCurrentLocation every 5 seconds; rescheduling comes after the call, so an exception
 * from it stops the repeats.
 */
package com.obnovan.bar.driver.service;

import android.os.Handler;

class PeriodicRefreshTask implements Runnable {
    final ServiceForClosedApp app;
    final Handler handler;

    PeriodicRefreshTask(ServiceForClosedApp app, Handler handler) {
        this.app = app;
        this.handler = handler;
    }

    @Override
    public void run() {
        app.logCurrentLocation();
        handler.postDelayed(this, 5000);
    }
}
