/*
 * Listener registered by ReminderReceiver for the socket's connect_error event; its call body is
 * empty, so connection errors are not acted on.
 */
package com.obnovan.bar.driver.receiver;

import io.socket.emitter.Emitter;

class ConnectErrorListener implements Emitter.Listener {

    final ReminderReceiver receiver;

    ConnectErrorListener(ReminderReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void call(Object... args) {

    }
}
