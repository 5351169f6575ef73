package com.obnovan.bar.driver.activity;

import android.content.Intent;

class EnterPhoneNumberResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final EnterPhoneNumberActivity activity;

    EnterPhoneNumberResponseListener(EnterPhoneNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * Status "0" shows the detail text. Status "1" opens EnterSentCodeActivity with the detail and
     * the entered phone number. Any other status only closes the dialog.
     */
    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            String message = response.h("detail");
            if (status.equals("0")) {
                activity.dialogHelper.showMessage(message);
            }
            if (status.equals("1")) {
                Intent n = new Intent(activity, EnterSentCodeActivity.class);
                n.putExtra("strDetail", message);
                n.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(n);
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes even when reading the reply fails.
        activity.progressDialog.dismiss();
    }
}
