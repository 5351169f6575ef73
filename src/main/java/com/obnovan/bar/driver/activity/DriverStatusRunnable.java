package com.obnovan.bar.driver.activity;

import android.util.Log;

import h.a.b_2;
import h.a.d_2;

class DriverStatusRunnable implements Runnable {

    final DriverStatusCallback owner;
    final Object[] args;


    DriverStatusRunnable(DriverStatusCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_commission", args[0].toString());

        try {

            d_2 rawDriver = new d_2(args[0].toString());
            // Stores driver_status in a static flag shared through MasterNavigation. A payload
            // that fails to parse leaves the flag unchanged.
            MasterNavigation.isRegistered = rawDriver.b("driver_status");

        } catch (b_2 e) {
            e.printStackTrace();
        }


    }
}
