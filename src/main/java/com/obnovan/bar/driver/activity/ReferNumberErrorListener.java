/*
 * Logs the full error text of a failed request under the _rsp1 tag. The activity is held but never
 * touched, so no message or dialog change follows.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReferNumberErrorListener implements Response.ErrorListener {

    final EnterReferNumberActivity activity;

    ReferNumberErrorListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("_rsp1", error.toString());
    }
}
