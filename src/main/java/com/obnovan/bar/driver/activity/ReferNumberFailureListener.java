/*
 * Writes the text of a failed request's error to the log under _rsp1. Nothing else is shown or
 * changed on the held activity.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReferNumberFailureListener implements Response.ErrorListener {

    final EnterReferNumberActivity activity;

    ReferNumberFailureListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("_rsp1", error.toString());
    }
}
