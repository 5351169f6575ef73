/*
 * Handles the user login reply. Status "0" shows the detail text. Status "1" decrypts the token,
 * reads mobile and _id from the token's Base64 payload and replaces the cached driver rows with
 * entries built from them and the decrypted token. It then opens MasterNavigation and finishes
 * both the login screen and RegisterActivity.instance. Status "2" and any other value only dismiss
 * the progress dialog.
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

class LoginResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity loginActivity;
    /**
     * token and message are fields, not locals. A reply missing Token or detail therefore reuses
     * the value left by an earlier reply on this listener, or null on the first reply.
     */
    String token;
    String message;

    LoginResponseListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(JSONObject loginResponse) {
        try {
            String status = loginResponse.getString("status");
            if (loginResponse.has("detail")) {
                message = loginResponse.getString("detail");
            }
            if (loginResponse.has("Token")) {
                token = loginResponse.getString("Token");
            }
            Log.i("status", status);
            if (status.equals("0")) {
                loginActivity.helper.showMessage(message);
            } else if (status.equals("1")) {
                // The decrypted form is what gets stored, while the payload is read from the token
                // as received.
                String _token = StringCipher.decrypt(token);
                // The token's second dot-separated part holds the URL-safe Base64 payload
                String[] split = token.split("\\.");
                // The token must have at least two dot-separated parts; for "a.b.c", "b" is
                // decoded. Failures other than JSONException are not caught here.
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                String decoded = null;
                try {
                    decoded = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                JSONObject responseJson = new JSONObject(decoded);
                String mobile = responseJson.getString("mobile");
                String id = responseJson.getString("_id");
                Log.i("decoded", decoded);
                // The helper is built with the activity itself as its context, whereas the admin
                // flow passes the application context.
                loginActivity.localStore = new DriverDbHelper(loginActivity);
                loginActivity.cachedItems = loginActivity.localStore.queryDrivers(null, null);
                if (loginActivity.cachedItems.size() != 0) {
                    loginActivity.localStore.deleteAllDrivers();
                }
                loginActivity.localStore = new DriverDbHelper(loginActivity);
                loginActivity.pendingItems = loginActivity.localStore.buildDriverList(id, mobile, _token, null);
                for (CachedEntry entry : loginActivity.pendingItems) {
                    loginActivity.localStore.insertDriver(entry);
                }
                loginActivity.pendingItems = loginActivity.localStore.queryDrivers(null, null);
                Intent m = new Intent(loginActivity, MasterNavigation.class);
                loginActivity.startActivity(m);
                loginActivity.finish();
                // RegisterActivity.instance must be set whenever this path runs, because it is
                // finished here as well.
                RegisterActivity.instance.finish();
            } else if (status.equals("2")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed on every path that returns normally, including a JSON failure.
        loginActivity.progressDialog.dismiss();
    }
}
