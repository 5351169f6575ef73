package com.obnovan.bar.driver.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.google.android.material.snackbar.Snackbar;

import app.data.favorite.DriverDbHelper;

/**
 * Runs after the socket connects: authenticates, requests reference data, then reports device
 * details.
 */
class ConnectionEstablishedRunnable implements Runnable {

    final UiPostCallback host;

    ConnectionEstablishedRunnable(UiPostCallback inHost) {
        host = inHost;
    }

    @Override
    public void run() {
        host.activity.connectionLayout.setVisibility(View.GONE);

        h.a.d_2 authParams = new h.a.d_2();
        try {
            // The token is encrypted with StringCipher before sending. If building the payload
            // fails, "authenticate" is still emitted with whatever was already added.
            host.activity.dbHelper = new DriverDbHelper(host.activity);
            authParams.a("token", StringCipher.encrypt(host.activity.dbHelper.queryDriverToken(null, null)));
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
        // "authenticate" is emitted first, ahead of all the data requests below.
        MasterNavigation.socket.a("authenticate", authParams);

        MasterNavigation.socket.a("get_vehicle_types", "{}");

        MasterNavigation.socket.a("get_cities", "{}");

        MasterNavigation.socket.a("get_terms", "{}");

        MasterNavigation.socket.a("get_my_info", "{}");

        MasterNavigation.socket.a("get_sample_comments", "{}");

        MasterNavigation.socket.a("get_my_action_required", "{}");

        // This query sits outside any try block, and the id is sent as a string.
        String driverServerId = host.activity.dbHelper.queryDriverServerUserId(null, null);
        h.a.d_2 jsonParams = new h.a.d_2();
        try {
            jsonParams.a("driver_id", driverServerId);
            MasterNavigation.socket.a("check_driver_commission_free", jsonParams);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

        host.activity.connectionSnackbar.c();
        Snackbar tmp = Snackbar.make(MasterNavigation.masterCoordinator, "ارتباط با سرور برقرار شد.", Snackbar.LENGTH_SHORT);
        SnackbarTinter.tintTertiary(tmp);
        tmp.l();

        // isConnecting becomes true only after all the requests above have been emitted.
        host.activity.isConnecting = true;

        h.a.d_2 deviceInfoUpdate = new h.a.d_2();
        try {
            deviceInfoUpdate.a("type", "android");
            // version_code and version_name are literals, not read from the package, so they
            // change only when edited here.
            deviceInfoUpdate.b("version_code", 33);
            deviceInfoUpdate.a("version_name", "1.49");
            deviceInfoUpdate.b("API_level", Build.VERSION.SDK_INT);
            deviceInfoUpdate.a("android_version", Build.VERSION.RELEASE);
            deviceInfoUpdate.a("model", Build.MODEL);
            deviceInfoUpdate.a("manufacture", Build.MANUFACTURER);

            Log.i("_device_info", deviceInfoUpdate.toString());

            MasterNavigation.socket.a("report_client_information", deviceInfoUpdate);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }
    }
}
