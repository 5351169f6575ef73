package com.obnovan.bar.driver.activity;

class RegisterResponseCallback implements c.a.a.s.b_2<h.a.d_2> {
    final RegisterActivity registerActivity;

    RegisterResponseCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            String msg = response.h("detail");
            if (status.equals("0"))
                this.registerActivity.customDialog.showMessageDialog(msg);
            else if (status.equals("1")) {
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        this.registerActivity.progressDialog.dismiss();
    }
}
