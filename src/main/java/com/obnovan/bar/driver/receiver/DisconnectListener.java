/*
 * Listener registered by ReminderReceiver for the socket's disconnect event; its body is empty, so
 * disconnects are not acted on.
 */
package com.obnovan.bar.driver.receiver;

import io.socket.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {

    final ReminderReceiver receiver;

    DisconnectListener(ReminderReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object... args) {

    }
}
