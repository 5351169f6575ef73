/*
 * Emitter listener whose call ignores every event and argument; the ReminderService is only kept
 * in a field.
 */
package com.obnovan.bar.driver.service;

import io.socket.emitter.Emitter;

class ReminderNoOpListenerA implements Emitter.Listener {
    final ReminderService service;
    ReminderNoOpListenerA(ReminderService service) {
        this.service=service;
    }
    @Override
    public void call(Object... objects) {

    }
}
