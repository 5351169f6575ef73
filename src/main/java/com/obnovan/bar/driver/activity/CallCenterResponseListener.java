package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.net.Uri;

class CallCenterResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final EnterPhoneNumberActivity activity;

    CallCenterResponseListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            h.a.d_2 responseObject = response.f("detail");
            // The number is read from the nested "detail" object. It is opened as a tel: URI with
            // ACTION_VIEW, which shows it in the dialer.
            String number = responseObject.h("callcenter");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
