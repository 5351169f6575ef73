package com.obnovan.bar.driver.activity;

import android.util.Log;

import com.obnovan.bar.driver.R;

class SentCodeErrorListener implements c.a.a.s.a_2 {

    final EnterSentCodeActivity activity;

    SentCodeErrorListener(final EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request failure shows one generic connect error and always dismisses the progress
     * dialog.
     */
    @Override
    public void a(c.a.a.x error) {
        Log.i("post", "error : " + error.getMessage());
        this.activity.dialogHelper.showMessage(this.activity.getString(R.string.str_connect_error));
        this.activity.progressDialog.dismiss();
    }
}
