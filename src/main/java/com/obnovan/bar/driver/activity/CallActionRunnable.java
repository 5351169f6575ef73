/*
 * Handles a call-action socket event on the UI thread. It parses the payload into the shared
 * member detail, then either dials the member or shows their contact dialog, and finally closes
 * the load-detail alert.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import app.driver.screens.LoadDetailFragment;

class CallActionRunnable implements Runnable {

    final CallActionListener listener;
    final Object[] args;

    CallActionRunnable(CallActionListener callActionListener, Object[] objects) {
        listener = callActionListener;
        args = objects;
    }

    @Override
    public void run() {
        Log.i("_mem_private", args[0].toString());
        // This fills StaticDataLoader.memberDetail, which the branches below read.
        StaticDataLoader.loadMemberDetail(args[0].toString());

        // Member type 0 opens the dialer through an ACTION_VIEW intent with a tel: URI built from
        // the mobile number. Types 1 and 2 show the dialog with name, address, phone and mobile.
        // Any other type does neither.
        if (StaticDataLoader.memberDetail.getMemberType() == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + StaticDataLoader.memberDetail.getMobile()));
            listener.activity.startActivity(intent);
        } else if (StaticDataLoader.memberDetail.getMemberType() == 1 || StaticDataLoader.memberDetail.getMemberType() == 2)
            listener.activity.filterApplier.showBarbaryDialog(StaticDataLoader.memberDetail.getName(), StaticDataLoader.memberDetail.getAddress(), StaticDataLoader.memberDetail.getTell(), StaticDataLoader.memberDetail.getMobile());

        // This runs after every branch, so the alert closes even when the member type matched no
        // action.
        LoadDetailFragment.alertDialog.dismiss();
    }
}
