package com.obnovan.bar.driver.service;

import d.b.c.a_2.a_3;

/**
 * Callback ignores every argument; the only state it holds is the service reference.
 */
class ReminderNoOpListenerA implements a_3 {
    final ReminderService service;
    ReminderNoOpListenerA(ReminderService service) {
        this.service=service;
    }
    @Override
    public void a(Object... objects) {

    }
}
