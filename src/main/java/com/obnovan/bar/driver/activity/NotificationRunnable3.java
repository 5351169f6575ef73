package com.obnovan.bar.driver.activity;

import android.util.Log;

import h.a.b_2;
import h.a.d_2;

class NotificationRunnable3 implements Runnable {

    final NotificationCallback2 owner;
    final Object[] args;

    NotificationRunnable3(NotificationCallback2 owner, Object[] args) {
        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {

        Log.i("_notif", args[0].toString());



        try {

            d_2 allNotif = new d_2(args[0].toString());
            // Every notification shows its message, whatever its type.
            allNotif.d("type");
            String message = allNotif.h("message");
            owner.activity.filterApplier.showNotification(message);


        } catch (b_2 e) {
            e.printStackTrace();
        }


    }
}
