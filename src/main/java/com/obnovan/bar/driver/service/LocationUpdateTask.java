/*
 * Periodic location reporting: each run reschedules itself one interval ahead on the service's
 * handler, then reports.
 */
package com.obnovan.bar.driver.service;

class LocationUpdateTask implements Runnable {
    final MyService service;

    LocationUpdateTask(MyService s) {
        this.service = s;
    }

    @Override
    public void run() {
        service.handler.postDelayed(this, MyService.locationIntervalMs);
        service.reportLocation();
    }
}
