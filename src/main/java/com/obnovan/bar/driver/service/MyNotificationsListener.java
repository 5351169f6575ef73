/*
 * Receives the driver's notifications, shows each one as a reminder, and then acknowledges them by
 * sending their ids back in one set_my_notifications_seen event.
 */
package com.obnovan.bar.driver.service;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyNotificationsListener implements Emitter.Listener {
    final ReminderService service;

    MyNotificationsListener(ReminderService service) {
        this.service = service;
    }

    @Override
    public void call(Object... objects) {
        Log.i("_my_notifications", objects[0].toString());
        // The loop reads the static StaticDataLoader.helpArticles list after this call, not a
        // local result.
        StaticDataLoader.loadHelpArticles(objects[0].toString());
        JSONArray jsArr = new JSONArray();
        for (int i = 0; i < StaticDataLoader.helpArticles.size(); i++) {
            // The reminder is shown before its id is added, so a failed put still leaves it shown
            // but unacknowledged.
            service.showReminder(StaticDataLoader.helpArticles.get(i));
            JSONObject jp = new JSONObject();
            try {
                jp.put("notification_id", StaticDataLoader.helpArticles.get(i).getId());
                jsArr.put(jp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Nothing is sent when jsArr.length() is zero.
        if (jsArr.length() != 0) {
            service.socket.emit("set_my_notifications_seen", jsArr);
        }
    }
}
