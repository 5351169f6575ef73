/*
 * Reads the token-check reply. When its status is not true, it opens EnterPhoneNumberActivity with
 * source "expiredToken", and that screen's onCreate then deletes all stored drivers.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

class TokenExpiredRunnable implements Runnable {

    final TokenExpiredListener owner;
    final Object[] args;

    TokenExpiredRunnable( final TokenExpiredListener owner, final Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        JSONObject response;
        try {
            response = new JSONObject(this.args[0].toString());
            // Boolean.valueOf is true only for "true" in any letter case, so any other status text
            // sends the driver back to the phone screen.
            boolean status = Boolean.valueOf(response.getString("status"));
            if (!status) {
                Intent i = new Intent(this.owner.navigation, EnterPhoneNumberActivity.class);
                i.putExtra("source", "expiredToken");
                this.owner.navigation.startActivity(i);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
