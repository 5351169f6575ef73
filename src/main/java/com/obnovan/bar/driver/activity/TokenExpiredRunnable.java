package com.obnovan.bar.driver.activity;

import android.content.Intent;

class TokenExpiredRunnable implements Runnable {

    final TokenExpiredListener owner;
    final Object[] args;

    TokenExpiredRunnable( final TokenExpiredListener owner, final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    /**
     * A false "status" opens phone entry with source "expiredToken", and that screen deletes the
     * stored drivers.
     */
    @Override
    public void run() {
        h.a.d_2 response;
        try {
            response = new h.a.d_2(this.args[0].toString());
            // Boolean.valueOf is true only for "true", ignoring case. Any other text counts as
            // expired.
            boolean status = Boolean.valueOf(response.h("status"));
            if (!status) {
                Intent i = new Intent(this.owner.navigation, EnterPhoneNumberActivity.class);
                i.putExtra("source", "expiredToken");
                this.owner.navigation.startActivity(i);
            }
        } catch (final h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
