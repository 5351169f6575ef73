package com.obnovan.bar.driver.service;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import d.b.c.a_2.a_3;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

/**
 * Only "insert" events load data and show a notification. Other types are ignored.
 */
class InstantLoadStreamListener implements a_3 {
    final MyService service;

    InstantLoadStreamListener(MyService service) {
        this.service = service;
    }

    @Override
    public void a(Object... objects) {
        Log.i("_instant_load_stream", objects[0].toString());
        try {
            d_2 jp = new d_2(objects[0].toString());
            String type = jp.h("type");
            a_2 jsonArray = jp.e("data");
            // Stored before the type check, so it is updated even for events that are otherwise
            // ignored.
            service.lastReportTime = jp.g("time_out");
            switch (type) {
                case "insert":
                    StaticDataLoader.loadLoads(jsonArray.toString(), "insert");
                    service.showInstantNotification(service.lastReportTime);
                    break;
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
