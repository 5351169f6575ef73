package com.obnovan.bar.driver.service;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import d.b.c.a_2.a_3;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

/**
 * Shows each loaded help article as a reminder and reports all their ids in one
 * "set_my_notifications_seen" event.
 */
class MyNotificationsListener implements a_3 {
    final ReminderService service;

    MyNotificationsListener(ReminderService service) {
        this.service = service;
    }

    @Override
    public void a(Object... objects) {
        Log.i("_my_notifications", objects[0].toString());
        StaticDataLoader.loadHelpArticles(objects[0].toString());
        a_2 jsArr = new a_2();
        for (int i = 0; i < StaticDataLoader.helpArticles.size(); i++) {
            // The reminder is shown even when adding its id fails.
            service.showReminder(StaticDataLoader.helpArticles.get(i));
            d_2 jp = new d_2();
            try {
                jp.a("notification_id", (Object) StaticDataLoader.helpArticles.get(i).getId());
                jsArr.a(jp);
            } catch (b_2 e) {
                e.printStackTrace();
            }
        }
        // Nothing is sent when jsArr.a() is zero.
        if (jsArr.a() != 0) {
            service.socket.a("set_my_notifications_seen", jsArr);
        }
    }
}
