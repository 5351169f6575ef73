package com.obnovan.bar.driver.activity;

/**
 * Last reset step: "0" shows the server's detail as an error and "1" as a success. Other statuses
 * show nothing.
 */
class ForgetPasswordResultListener implements c.a.a.s.b_2<h.a.d_2> {

    final ForgetPasswordActivity activity;

    ForgetPasswordResultListener(ForgetPasswordActivity activity) {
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

                activity.dialogHelper.showSuccessDialog(detail);
            }

        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

        // Closed outside the try, so it also goes away when parsing fails.
        activity.progressDialog.dismiss();
    }
}
