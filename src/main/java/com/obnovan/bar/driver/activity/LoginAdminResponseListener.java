package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.javaClass.StringCipher;

import java.io.UnsupportedEncodingException;

/**
 * Admin login counterpart of LoginResponseListener. Status "1" stores the driver carried in the
 * token and opens MasterNavigation.
 */
class LoginAdminResponseListener implements c.a.a.s.b_2<h.a.d_2> {

    final LoginActivityAdmin activity;

    LoginAdminResponseListener(LoginActivityAdmin activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.d_2 response) {
        try {
            String decoded = null;
            String status = response.h("status");
            // A missing "Token" or "detail" becomes an empty string. These are locals, so nothing
            // carries over between replies.
            String token = response.i("Token") ? response.h("Token") : "";
            String message = response.i("detail") ? response.h("detail") : "";
            if (status.equals("0")) {
                activity.helper.showMessage(message);
            } else if (status.equals("1")) {
                String _token = StringCipher.decrypt(token);
                // The token's second dot-separated part holds the URL-safe Base64 payload
                String[] split = token.split("\\.");
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                try {
                    decoded = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                h.a.d_2 responseJson = new h.a.d_2(decoded);
                String mobile = responseJson.h("mobile");
                String id = responseJson.h("_id");
                Log.i("decoded", decoded);
                // The store and the intent below use the application context rather than the
                // activity.
                activity.localStore = new DriverDbHelper(activity.getApplicationContext());
                activity.cachedItems = activity.localStore.queryDrivers(null, null);
                // Old rows are cleared before the insert so that only this driver remains stored.
                if (activity.cachedItems.size() != 0) {
                    activity.localStore.deleteAllDrivers();
                }
                activity.localStore = new DriverDbHelper(activity.getApplicationContext());
                activity.pendingItems = activity.localStore.buildDriverList(id, mobile, null, _token);
                for (CachedEntry entry : activity.pendingItems) {
                    activity.localStore.insertDriver(entry);
                }
                activity.pendingItems = activity.localStore.queryDrivers(null, null);
                Intent m = new Intent(activity.getApplicationContext(), MasterNavigation.class);
                activity.startActivity(m);
                activity.finish();
            }
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // Outside the try, so the progress dialog closes on every path, including parse failures.
        activity.progressDialog.dismiss();
    }
}
