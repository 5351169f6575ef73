/*
 * Polls for notifications by emitting get_my_notifications with an empty JSON string every
 * reminderIntervalMs, rescheduling itself on service.handler before each emit.
 */
package com.obnovan.bar.driver.service;

class NotificationPollTask implements Runnable {
    final ReminderService service;

    NotificationPollTask(ReminderService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handler.postDelayed(this, service.reminderIntervalMs);
        service.socket.emit("get_my_notifications", "{}");
    }
}
