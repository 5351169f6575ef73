package com.obnovan.bar.driver.activity;

import android.view.View;

/**
 * Status "0" shows the server's detail and "1" opens the new-password form. Any other status shows
 * nothing.
 */
class ForgetPasswordResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final ForgetPasswordActivity activity;

    ForgetPasswordResponseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {

        try {

            String status = response.h("status");
            String detail = response.h("detail");

            if (status.equals("0"))
                activity.dialogHelper.showMessageDialog(detail);
            else if (status.equals("1")) {

                activity.resetPasswordLayout.setVisibility(View.VISIBLE);
                activity.registerButton.setVisibility(View.GONE);
                activity.enterButton.setVisibility(View.VISIBLE);
                // The phone field is locked once a code has been sent for it.
                activity.phoneInput.setEnabled(false);

                activity.enterButton.setOnClickListener(
                        new ForgetPasswordSubmitListener(this));

            }

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

        // Dismissed outside the try, so the progress dialog also closes when parsing fails.
        activity.progressDialog.dismiss();
    }
}
