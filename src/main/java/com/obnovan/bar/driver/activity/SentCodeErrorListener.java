/*
 * Volley error listener for EnterSentCodeActivity. It logs the error message, shows the
 * connect-error text through the activity's dialog helper, and dismisses the activity's progress
 * dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SentCodeErrorListener implements Response.ErrorListener {

    final EnterSentCodeActivity activity;

    SentCodeErrorListener(final EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("post", "error : " + error.getMessage());
        this.activity.dialogHelper.showMessage(this.activity.getString(R.string.str_connect_error));
        // Assumes progressDialog was already created, since it is dismissed without a null check.
        this.activity.progressDialog.dismiss();
    }
}
