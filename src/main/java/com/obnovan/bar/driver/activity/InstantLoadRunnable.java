package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

class InstantLoadRunnable implements Runnable {

    final InstantLoadCallback owner;
    final Object[] args;


    InstantLoadRunnable(InstantLoadCallback owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_instant_load_stream", args[0].toString());

        try {
            String type;
            d_2 rawStream = new d_2(args[0].toString());
            type = rawStream.h("type");
            a_2 loadsData = rawStream.e("data");
            // time_out is read before the type check, so lastReportTime is updated for every event
            // that parses, not only inserts.
            owner.activity.lastReportTime = rawStream.g("time_out");
            if (type.equals("insert")) {

                // Inserts always notify, with no filter check, passing the last parsed load and
                // the time_out value.
                StaticDataLoader.loadLoads(loadsData.toString(), "insert");

                owner.activity.filterApplier.showNotification(StaticDataLoader.lastLoad,owner.activity.lastReportTime);

            }

        } catch (b_2 e) {
            e.printStackTrace();
        }


    }
}
