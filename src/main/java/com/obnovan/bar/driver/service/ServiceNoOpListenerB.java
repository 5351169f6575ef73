package com.obnovan.bar.driver.service;

import d.b.c.a_2.a_3;

/**
 * Callback ignores every argument; the only state it holds is the service reference.
 */
class ServiceNoOpListenerB implements a_3 {
    final MyService service;
    ServiceNoOpListenerB(MyService service) {
        this.service=service;
    }
    @Override
    public void a(Object... objects) {

    }
}
