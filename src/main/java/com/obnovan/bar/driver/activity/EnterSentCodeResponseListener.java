/*
 * Handles the JSON reply for EnterSentCodeActivity, branching on its "status" string. Status "0"
 * shows the "detail" text. Statuses "1" and "2" take "Token", decode its middle dot-separated
 * segment as URL-safe Base64 UTF-8 JSON to get "mobile" and "_id", clear any stored drivers and
 * insert the entries buildDriverList makes from those values and the decrypted token. "1" then
 * opens MasterNavigation and finishes three activities, while "2" opens EnterReferNumberActivity.
 * Any other status, or a JSONException, only leads to the progress dialog being dismissed.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class EnterSentCodeResponseListener implements Response.Listener<JSONObject> {
    final EnterSentCodeActivity activity;

    EnterSentCodeResponseListener(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonParams) {
        try {
            // getString throws JSONException when "status" is missing, which skips every branch
            // and goes straight to the dismiss at the end.
            String status = jsonParams.getString("status");
            String jwtToken = "";
            String message = "";

            if (jsonParams.has("Token")) {
                jwtToken = jsonParams.getString("Token");
            }
            if (jsonParams.has("detail")) {
                message = jsonParams.getString("detail");
            }

            if (status.equals("0")) {
                activity.dialogHelper.showMessageDialog(message);
            }
            else if (status.equals("1")) {
                String jwtDecoded = StringCipher.decrypt(jwtToken);
                // A token shaped header.payload.signature splits into three parts, and split[1] is
                // the payload. A token with no dot gives a one-element array, so this index throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
                String[] split = jwtToken.split("\\.");
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                String json;
                try {
                    json = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    json = null;
                }
                JSONObject json2 = new JSONObject(json);
                String mobile = json2.getString("mobile");
                String id = json2.getString("_id");
                Log.i("decoded", json);
                activity.dataStore = new DriverDbHelper(activity);
                activity.pendingItems = activity.dataStore.queryDrivers(null, null);
                // deleteAllDrivers runs only when queryDrivers returned at least one row.
                if (activity.pendingItems.size() != 0) {
                    activity.dataStore.deleteAllDrivers();
                }
                activity.dataStore = new DriverDbHelper(activity);
                // The token's _id and mobile plus the decrypted token become CachedEntry objects,
                // and each one is written with insertDriver.
                activity.cachedItems = activity.dataStore.buildDriverList(id, mobile, jwtDecoded, null);
                for (CachedEntry driver : activity.cachedItems) {
                    activity.dataStore.insertDriver( driver );
                }
                activity.cachedItems = activity.dataStore.queryDrivers(null, null);
                Intent s = new Intent(activity, MasterNavigation.class);
                activity.startActivity(s);
                activity.finish();
                // These static instance fields must be set, or this throws NullPointerException
                // after MasterNavigation has already been started.
                EnterPhoneNumberActivity.instance.finish();
                InstallActivity.instance.finish();
            }
            else if (status.equals("2")) {
                // Repeats the status "1" decode-and-store steps one for one; only the screen
                // opened afterwards differs.
                String jwtDecoded = StringCipher.decrypt(jwtToken);
                String[] split = jwtToken.split("\\.");
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                String json;
                try {
                    json = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    json = null;
                }
                JSONObject json2 = new JSONObject(json);
                String mobile = json2.getString("mobile");
                String id = json2.getString("_id");
                Log.i("decoded", json);
                activity.dataStore = new DriverDbHelper(activity);
                activity.pendingItems = activity.dataStore.queryDrivers(null, null);
                if (activity.pendingItems.size() != 0) {
                    activity.dataStore.deleteAllDrivers();
                }
                activity.dataStore = new DriverDbHelper(activity);
                activity.cachedItems = activity.dataStore.buildDriverList(id, mobile, jwtDecoded, null);
                for (CachedEntry driver : activity.cachedItems) {
                    activity.dataStore.insertDriver( driver );
                }
                activity.cachedItems = activity.dataStore.queryDrivers(null, null);
                Intent s = new Intent(activity, EnterReferNumberActivity.class);
                // Passes the raw token, not jwtDecoded, and unlike branch "1" this activity is not
                // finished.
                s.putExtra("strToken", jwtToken);
                activity.startActivity(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the dialog is closed for every status and after a
        // JSONException.
        activity.progressDialog.dismiss();
    }
}
