/*
 * Emitter listener that takes no action on any event; its ReminderService field is only stored.
 */
package com.obnovan.bar.driver.service;

import io.socket.emitter.Emitter;

class ReminderNoOpListenerB implements Emitter.Listener {
    final ReminderService service;
    ReminderNoOpListenerB(ReminderService service) {
        this.service=service;
    }
    @Override
    public void call(Object... objects) {

    }
}
