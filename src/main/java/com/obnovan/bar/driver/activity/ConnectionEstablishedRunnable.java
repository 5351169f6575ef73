/*
 * Runs once the socket connects. It hides the connection banner, authenticates with the stored
 * driver token, asks for reference data and the driver's own state, replaces the connecting
 * snackbar with a short confirmation, and reports device details. It works on the activity reached
 * through the UiPostCallback host, including its dbHelper, which it recreates before any database
 * query.
 */
package com.obnovan.bar.driver.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.google.android.material.snackbar.Snackbar;

import app.data.favorite.DriverDbHelper;
import org.json.JSONException;
import org.json.JSONObject;

class ConnectionEstablishedRunnable implements Runnable {

    final UiPostCallback host;

    ConnectionEstablishedRunnable(UiPostCallback inHost) {
        host = inHost;
    }

    @Override
    public void run() {
        host.activity.connectionLayout.setVisibility(View.GONE);

        JSONObject authParams = new JSONObject();
        try {
            // A fresh DriverDbHelper is assigned first because both the token lookup here and the
            // server-id lookup further down read host.activity.dbHelper.
            host.activity.dbHelper = new DriverDbHelper(host.activity);
            authParams.put("token", StringCipher.encrypt(host.activity.dbHelper.queryDriverToken(null, null)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Authenticate is emitted before the data requests. If building the params fails, the
        // object is still emitted without a token.
        MasterNavigation.socket.emit("authenticate", authParams);

        MasterNavigation.socket.emit("get_vehicle_types", "{}");

        MasterNavigation.socket.emit("get_cities", "{}");

        MasterNavigation.socket.emit("get_terms", "{}");

        MasterNavigation.socket.emit("get_my_info", "{}");

        MasterNavigation.socket.emit("get_sample_comments", "{}");

        MasterNavigation.socket.emit("get_my_action_required", "{}");

        // The stored server user id becomes driver_id for the commission check. If put throws,
        // that emit is skipped.
        String driverServerId = host.activity.dbHelper.queryDriverServerUserId(null, null);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("driver_id", driverServerId);
            MasterNavigation.socket.emit("check_driver_commission_free", jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The connecting snackbar is dismissed before the confirmation is shown on
        // masterCoordinator, tinted by SnackbarTinter.
        host.activity.connectionSnackbar.dismiss();
        Snackbar tmp = Snackbar.make(MasterNavigation.masterCoordinator, "ارتباط با سرور برقرار شد.", Snackbar.LENGTH_SHORT);
        SnackbarTinter.tintTertiary(tmp);
        tmp.show();

        host.activity.isConnecting = true;

        // The report combines fixed app version values with the platform's SDK level, release
        // string, model and manufacturer. A JSONException skips the emit.
        JSONObject deviceInfoUpdate = new JSONObject();
        try {
            deviceInfoUpdate.put("type", "android");
            deviceInfoUpdate.put("version_code", 33);
            deviceInfoUpdate.put("version_name", "1.49");
            deviceInfoUpdate.put("API_level", Build.VERSION.SDK_INT);
            deviceInfoUpdate.put("android_version", Build.VERSION.RELEASE);
            deviceInfoUpdate.put("model", Build.MODEL);
            deviceInfoUpdate.put("manufacture", Build.MANUFACTURER);

            Log.i("_device_info", deviceInfoUpdate.toString());

            MasterNavigation.socket.emit("report_client_information", deviceInfoUpdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
