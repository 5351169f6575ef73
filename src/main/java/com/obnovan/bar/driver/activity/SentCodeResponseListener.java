package com.obnovan.bar.driver.activity;

class SentCodeResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final EnterSentCodeActivity activity;

    SentCodeResponseListener(final EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the server's "detail" text. The progress dialog is dismissed even when parsing throws.
     */
    @Override
    public void a(h.a.d_2 response) {
        try {
            final String sentCodeStatus = response.h("status");
            final String messageText = response.h("detail");
            this.activity.dialogHelper.showMessage(messageText);
        } catch (final h.a.b_2 e) {
            e.printStackTrace();
        }
        this.activity.progressDialog.dismiss();
    }
}
