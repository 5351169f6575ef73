/*
 * Parses a stream event's first argument as JSON with a type and a data array, then applies it to
 * StaticDataLoader. "insert" goes to loadBits in insert mode, "update" goes to updateBit, and
 * "cancel" goes to removeDeletedBit.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StreamEventRunnable implements Runnable {

    final StreamEventListener owner;
    final Object[] args;

    StreamEventRunnable( final StreamEventListener owner,  final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_b_stream", this.args[0].toString());
        JSONObject response;
        // Malformed JSON, or a missing type or data field, stops processing; the exception is only
        // printed.
        try {
            response = new JSONObject(this.args[0].toString());
            String type = response.getString("type");
            JSONArray array = response.getJSONArray("data");
            // Any other type is ignored. The data array is passed on re-serialized as a JSON
            // string.
            if (type.equals("insert"))
                StaticDataLoader.loadBits(array.toString(),"insert");
            else if (type.equals("update"))
                StaticDataLoader.updateBit(array.toString());
            else if (type.equals("cancel"))
                StaticDataLoader.removeDeletedBit(array.toString());

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
