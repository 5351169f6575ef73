/*
 * Logs a failed request's error message and does nothing else, leaving Main2Activity's views
 * unchanged.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class Main2ErrorListener implements Response.ErrorListener {

    final Main2Activity activity;

    Main2ErrorListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
    }
}
