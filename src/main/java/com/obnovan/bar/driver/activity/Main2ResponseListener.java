package com.obnovan.bar.driver.activity;

class Main2ResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final Main2Activity activity;

    Main2ResponseListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String status = response.h("status");
            String token = response.h("Token");
            // Only status "1" puts the token into tokenView. Other statuses leave the view
            // unchanged.
            if (status.equals("0")) {

            } else if (status.equals("1")) {
                activity.tokenView.setText(token);
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
