/*
 * Runs when ReminderReceiver's socket connects. It reads the driver token from the local database,
 * encrypts it with StringCipher and emits it in an authenticate event. It then emits
 * get_my_notifications, whose reply NotificationsListener handles. It also replaces the receiver's
 * tokenStore with a fresh helper.
 */
package com.obnovan.bar.driver.receiver;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.javaClass.StringCipher;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

class ConnectListener implements Emitter.Listener {

    final ReminderReceiver receiver;

    ConnectListener(ReminderReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object... args) {
        JSONObject request = new JSONObject();
        try {
            receiver.tokenStore = new DriverDbHelper(receiver.context);
            request.put("token", StringCipher.encrypt(receiver.tokenStore.queryDriverToken(null, null)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        receiver.socket.emit("authenticate", request);
        receiver.socket.emit("get_my_notifications", "{}");
    }
}
