/*
 * Volley error callback that logs the error message, shows the connection-error string through the
 * activity's dialog helper and then dismisses the activity's progress dialog.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EnterSentCodeErrorListener implements Response.ErrorListener {
    final EnterSentCodeActivity activity;

    EnterSentCodeErrorListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError err ) {
        Log.i("post","error : "+err.getMessage());
        activity.dialogHelper.showMessageDialog( activity.getResources().getString( R.string.str_connect_error ) );
        // Runs on every error, so the progress dialog does not stay open after a failed request.
        activity.progressDialog.dismiss();
    }
}
