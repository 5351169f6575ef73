package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Log;

import c.a.a.s.b_2;

import h.a.d_2;

class ReferNumberResponseListener2  implements b_2<d_2> {

    final EnterReferNumberActivity activity;
    String detail;

    ReferNumberResponseListener2(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 response) {


        try {
            String status = response.h("status");
            // detail keeps its previous value, null at first, when the response has no detail
            // field.
            if (response.i("detail")) detail = response.h("detail");
            Log.i("status", status);
            if (status.equals("0")) {
                activity.dialogHelper.showMessage(detail);
            } else if (status.equals("1")) {
                // Status "1" opens MasterNavigation and finishes the whole sign-up chain through
                // the activities' static references.
                Intent intent = new Intent(activity, MasterNavigation.class);
                activity.startActivity(intent);
                activity.finish();
                EnterSentCodeActivity.activity.finish();
                EnterPhoneNumberActivity.instance.finish();
                InstallActivity.instance.finish();
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        Log.i("post", "response : " + response);
        // Runs even when parsing fails, so the progress dialog is always dismissed.
        activity.progressDialog.dismiss();
    }
}
