package com.obnovan.bar.driver.service;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.javaClass.StringCipher;
import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

// registered for the socket's connect event; authenticates with the stored token
class AuthenticateListener implements Emitter.Listener {
    final MyService service;

    AuthenticateListener(MyService s) {
        this.service = s;
    }

    /**
     * Runs on each connect event and replaces service.api. If building auth throws JSONException, the
     * "authenticate" event is still emitted.
     */
    @Override
    public void call(Object... args) {
        JSONObject auth = new JSONObject();
        try {
            service.api = new DriverDbHelper(service);
            String driverId = service.api.queryDriverToken(null, null);
            String encryptedDriverId = StringCipher.encrypt(driverId);
            auth.put("token",encryptedDriverId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyService.socket.emit("authenticate", auth);
    }
}
