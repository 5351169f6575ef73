/*
 * Logs the first socket argument on the UI thread and hands it as a string to
 * StaticDataLoader.loadVehicleTypes.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class VehicleRunnable implements Runnable {

    final MasterNavigationUpdateCallback owner;

    final Object[] args;

    VehicleRunnable( final MasterNavigationUpdateCallback owner,  final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_vehicle", this.args[0].toString());
        StaticDataLoader.loadVehicleTypes(this.args[0].toString());
    }
}
