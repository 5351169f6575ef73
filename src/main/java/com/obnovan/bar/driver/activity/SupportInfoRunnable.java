/*
 * Parses the first event argument as a JSON object and stores its callcenter string in the static
 * MasterNavigation.appSecret. Text that fails to parse, or a missing key, throws before the
 * assignment and leaves the old value in place.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

class SupportInfoRunnable implements Runnable {

    final SupportEventListener listener;
    final Object[] args;

    SupportInfoRunnable(SupportEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_support", args[0].toString());
        try {
            JSONObject jsonParams = new JSONObject(args[0].toString());
            MasterNavigation.appSecret = jsonParams.getString("callcenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
