/*
 * Runnable that keeps an event's argument array and, when run, passes the string form of its first
 * element to StaticDataLoader.loadProvinces.
 */
package com.obnovan.bar.driver.activity;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class MessageRunnable implements Runnable {
    private final MessagesCallback handler;
    private final Object[] args;

    MessageRunnable(MessagesCallback handler, Object[] args) {
        this.handler = handler;
        this.args = args;
    }

    @Override
    public void run() {
        // Needs at least one non-null argument; an empty array or a null first element throws
        // here.
        StaticDataLoader.loadProvinces(args[0].toString());
    }
}
