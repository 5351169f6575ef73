/*
 * Handles the admin login reply. Status "0" shows the detail text. Status "1" decrypts the token,
 * reads mobile and _id from the token's Base64 payload and replaces the cached driver rows with
 * entries built from these values and the decrypted token. It then opens MasterNavigation and
 * finishes the login screen. Missing Token or detail keys default to empty strings.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.javaClass.StringCipher;

import java.io.UnsupportedEncodingException;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class LoginAdminResponseListener implements Response.Listener<JSONObject> {

    final LoginActivityAdmin activity;

    LoginAdminResponseListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String decoded = null;
            String status = response.getString("status");
            String token = response.has("Token") ? response.getString("Token") : "";
            String message = response.has("detail") ? response.getString("detail") : "";
            if (status.equals("0")) {
                activity.helper.showMessage(message);
            } else if (status.equals("1")) {
                // The decrypted token is what gets stored, while the payload below is read from
                // the token as received.
                String _token = StringCipher.decrypt(token);
                // The token's second dot-separated part holds the URL-safe Base64 payload
                String[] split = token.split("\\.");
                // The token must have at least two dot-separated parts; for "a.b.c" the split
                // gives [a, b, c] and "b" is decoded. Only JSONException is caught here, so any
                // other failure also skips the dismiss at the end.
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                try {
                    decoded = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject responseJson = new JSONObject(decoded);
                String mobile = responseJson.getString("mobile");
                String id = responseJson.getString("_id");
                Log.i("decoded", decoded);
                activity.localStore = new DriverDbHelper(activity.getApplicationContext());
                activity.cachedItems = activity.localStore.queryDrivers(null, null);
                // When the query finds cached rows, deleteAllDrivers runs before the new entries
                // are inserted.
                if (activity.cachedItems.size() != 0) {
                    activity.localStore.deleteAllDrivers();
                }
                activity.localStore = new DriverDbHelper(activity.getApplicationContext());
                activity.pendingItems = activity.localStore.buildDriverList(id, mobile, _token, null);
                for (CachedEntry entry : activity.pendingItems) {
                    activity.localStore.insertDriver(entry);
                }
                // The list is read again from the store after the inserts.
                activity.pendingItems = activity.localStore.queryDrivers(null, null);
                Intent m = new Intent(activity.getApplicationContext(), MasterNavigation.class);
                activity.startActivity(m);
                // finish() removes the login screen, so going back from MasterNavigation does not
                // return to it.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed after every path that completes normally, including a JSON
        // failure.
        activity.progressDialog.dismiss();
    }
}
