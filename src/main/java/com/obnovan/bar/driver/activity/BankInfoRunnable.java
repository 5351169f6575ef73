/*
 * Passes the text of the first event argument, together with the application context, to
 * StaticDataLoader to load bank account data. It expects at least one argument.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class BankInfoRunnable implements Runnable {

    final BankEventListener listener;
    final Object[] args;

    BankInfoRunnable(BankEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_bank", args[0].toString());
        StaticDataLoader.loadBankAccount(args[0].toString(), listener.navigation.getApplicationContext());
    }
}
