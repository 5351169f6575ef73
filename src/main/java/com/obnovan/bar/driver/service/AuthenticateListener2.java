/*
 * Answers a socket event by sending the stored driver token, encrypted with StringCipher, back on
 * the same socket as an "authenticate" event inside a one-field JSON object.
 */
package com.obnovan.bar.driver.service;

import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.javaClass.StringCipher;

import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

class AuthenticateListener2 implements Emitter.Listener {
    final ReminderService service;

    AuthenticateListener2(ReminderService service) {
        this.service = service;
    }

    @Override
    public void call(Object... objects) {
        JSONObject inputs = new JSONObject();
        try {
            // Replaces service.api with a new helper on every call, so any code that reads
            // service.api afterwards uses this instance.
            service.api = new DriverDbHelper(service);
            inputs.put("token", StringCipher.encrypt(service.api.queryDriverToken(null, null)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even when JSONException was thrown, with only the fields added before the failure.
        service.socket.emit("authenticate", inputs);
    }
}
