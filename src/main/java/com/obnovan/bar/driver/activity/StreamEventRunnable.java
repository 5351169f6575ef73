package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class StreamEventRunnable implements Runnable {

    final StreamEventListener owner;
    final Object[] args;

    StreamEventRunnable( final StreamEventListener owner,  final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    /**
     * The payload is JSON with a "type" string and a "data" array. "insert", "update" and "cancel"
     * each go to their own loader; other types are ignored.
     */
    @Override
    public void run() {
        Log.i("_b_stream", this.args[0].toString());
        h.a.d_2 response;
        try {
            response = new h.a.d_2(this.args[0].toString());
            String type = response.h("type");
            h.a.a_2 array = response.e("data");
            if (type.equals("insert"))
                StaticDataLoader.loadBits(array.toString(),"insert");
            else if (type.equals("update"))
                StaticDataLoader.updateBit(array.toString());
            else if (type.equals("cancel"))
                StaticDataLoader.removeDeletedBit(array.toString());

        } catch (final h.a.b_2 e) {
            // Malformed JSON or a missing key is logged and the event dropped.
            e.printStackTrace();
        }
    }
}
