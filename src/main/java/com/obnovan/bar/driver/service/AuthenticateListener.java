package com.obnovan.bar.driver.service;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.javaClass.StringCipher;

// registered for the socket's connect event; authenticates with the stored token
class AuthenticateListener implements d.b.c.a_2.a_3 {
    final MyService service;

    AuthenticateListener(MyService s) {
        this.service = s;
    }

    /**
     * Runs on each connect event and replaces service.api. If building auth throws h.a.b_2, the
     * "authenticate" event is still emitted.
     */
    @Override
    public void a(Object... args) {
        h.a.d_2 auth = new h.a.d_2();
        try {
            service.api = new DriverDbHelper(service);
            String driverId = service.api.queryDriverToken(null, null);
            String encryptedDriverId = StringCipher.encrypt(driverId);
            auth.a("token",encryptedDriverId);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        MyService.socket.a("authenticate", auth);
    }
}
