package com.obnovan.bar.driver.service;

import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.javaClass.StringCipher;

import d.b.c.a_2.a_3;
import h.a.b_2;
import h.a.d_2;

/**
 * Sends "authenticate" on every callback, carrying the encrypted stored driver token.
 */
class AuthenticateListener2 implements a_3 {
    final ReminderService service;

    AuthenticateListener2(ReminderService service) {
        this.service = service;
    }

    @Override
    public void a(Object... objects) {
        d_2 inputs = new d_2();
        try {
            // The helper is recreated on each callback and kept on the service.
            service.api = new DriverDbHelper(service);
            inputs.a("token", (Object) StringCipher.encrypt(service.api.queryDriverToken(null, null)));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        // Sent even when b_2 was thrown, with only the fields added before the failure.
        service.socket.a("authenticate", inputs);
    }
}
