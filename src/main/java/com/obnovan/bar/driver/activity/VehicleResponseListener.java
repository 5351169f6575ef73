package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class VehicleResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final EnterReferNumberActivity activity;

    VehicleResponseListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        Log.i("_get_vehicle", response.toString());
        try {
            // Status is read as a number here, unlike the string statuses elsewhere. Only 1 loads
            // vehicle types from "data".
            int status = response.d("status");
            if (status == 1) {
                StaticDataLoader.loadVehicleTypes(response.e("data").toString());
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
