/*
 * Handles the server's response_my_notifications reply. StaticDataLoader parses the payload string
 * into its shared helpArticles list, and ReminderReceiver.showNotification posts each entry as a
 * system notification. The ids of all entries are then sent back together in one
 * set_my_notifications_seen event.
 */
package com.obnovan.bar.driver.receiver;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationsListener implements Emitter.Listener {

    final ReminderReceiver receiver;

    NotificationsListener(ReminderReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object... args) {
        // Assumes the event carries at least one argument.
        Log.i("ReminderReceiver", "Object : " + args[0].toString());
        StaticDataLoader.loadHelpArticles(args[0].toString());
        JSONArray notificationsSeen = new JSONArray();
        Log.i("ReminderReceiver", "Object : " + StaticDataLoader.helpArticles.toString());
        for (int i = 0; i < StaticDataLoader.helpArticles.size(); i++) {
            receiver.showNotification(StaticDataLoader.helpArticles.get(i));
            JSONObject reqi = new JSONObject();
            try {
                // Each entry becomes an object of the form {"notification_id": id} in the array.
                reqi.put("notification_id", StaticDataLoader.helpArticles.get(i).getId());
                notificationsSeen.put(reqi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Nothing is emitted when the list is empty or when no id could be added.
        if (notificationsSeen.length() != 0) {
            receiver.socket.emit("set_my_notifications_seen", notificationsSeen);
        }
    }
}
