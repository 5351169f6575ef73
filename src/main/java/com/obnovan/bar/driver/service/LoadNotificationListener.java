package com.obnovan.bar.driver.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.l;

import com.obnovan.bar.driver.R;
import app.driver.screens.LoadDetailFragment2;
import com.obnovan.bar.driver.model.PriorityComparator;

import d.b.c.a_2.a_3;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

import java.util.Calendar;

/**
 * Adds each load in the payload to pendingRequests and posts one notification for it. Priority,
 * driver count and price are set to the same constants for every load.
 */
class LoadNotificationListener implements a_3 {
    final ServiceForClosedApp app;

    LoadNotificationListener(ServiceForClosedApp app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {
        try {
            // A b_2 from any load ends the whole loop. Loads already handled stay in
            // pendingRequests, and their notifications stay posted.
            a_2 arr = new a_2(objects[0].toString());
            for (int i = 0; i < arr.a(); i++) {
                d_2 obj = arr.b(i);
                PriorityComparator load = new PriorityComparator();
                // Overwritten on each iteration, so after the loop pendingToken holds the last
                // load's id.
                app.pendingToken = obj.h("_id");
                load.setId(app.pendingToken);
                d_2 ownerInfo = obj.f("owner_id");
                load.setOwnerName(ownerInfo.h("firstname") + " " + ownerInfo.h("lastname"));
                d_2 sourceLocationObj = obj.f("source_location");
                d_2 sourceProvinceObj = sourceLocationObj.f("_ostan");
                d_2 sourceCityObj = sourceLocationObj.f("_shahr");
                String sourceProvince = sourceProvinceObj.h("provincename");
                String sourceCity = sourceCityObj.h("shahrname");
                load.setSourceProvince(sourceProvince);
                load.setSourceCity(sourceCity);
                String sourceLocation = sourceProvince+ " ، " + sourceCity;
                d_2 destLocationObj = obj.f("destination_location");
                d_2 destProvinceObj = destLocationObj.f("_ostan");
                d_2 destCityObj = destLocationObj.f("_shahr");
                String destProvince = destProvinceObj.h("provincename");
                String destCity = destCityObj.h("shahrname");
                load.setDestinationProvince(destProvince);
                load.setDestinationCity(destCity);
                String destLocation = destProvince + " ، " + destCity;
                d_2 requestedVehicleObj = obj.f("vehicle_requested");
                d_2 requestedVehicleTypeObj = obj.f("vehicle_requested_type");
                String vehicleName = requestedVehicleObj.h("v_name") + " ، " + requestedVehicleTypeObj.h("t_name");
                load.setVehicleName(vehicleName);
                load.setPackaging(obj.h("packaging"));
                load.setPackageCount(obj.h("package_count"));
                load.setLength(obj.h("Length"));
                load.setWidth(obj.h("Width"));
                load.setHeight(obj.h("Height"));
                load.setWeight(obj.h("weight"));
                load.setValue(obj.h("value"));
                load.setPriority(123);
                load.setDriverCount("5 نفر");
                load.setPrice("500,000 تومان");
                app.pendingRequests.add(load);
                // open LoadDetailFragment on click
                Intent notificationIntent = new Intent(app, LoadDetailFragment2.class);
                notificationIntent.putExtra("source", "notified_load_notification");

                // Also overwritten per load, so the helper ends up pointing at the last load in
                // the array.
                app.locationHelper.fragmentMode = "notified_load_notification";
                app.locationHelper.notifiedLoadId = app.pendingToken;

                // CLEAR_TOP with SINGLE_TOP reuses an instance already on top instead of stacking
                // another.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code is the current time in milliseconds cast to int, so loads
                // handled in the same millisecond share a code. FLAG_CANCEL_CURRENT then cancels
                // the earlier matching PendingIntent.
                int requestID = (int) Calendar.getInstance().getTimeInMillis();
                PendingIntent contentIntent = PendingIntent.getActivity(app, requestID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                int requestID2 = (int) Calendar.getInstance().getTimeInMillis();
                // Same target intent as the tap and the first action. If requestID2 equals
                // requestID, the existing matching PendingIntent is returned.
                PendingIntent detailsIntent = PendingIntent.getActivity(app, requestID2, notificationIntent, 0);
                l.e_2 builder = new l.e_2(app);
                builder.d(R.drawable.v2_icon_logo);
                builder.c("از " + sourceLocation + " به مقصد " + destLocation);
                builder.b("خودروی درخواستی : " + vehicleName);
                builder.a(contentIntent);
                builder.a(true);
                builder.a(0, "جزئیات بیشتر", contentIntent);
                builder.a(0, "نمیخوام", detailsIntent);
                l.b_2 style = new l.b_2();
                Bitmap picture = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_launcher_background);
                style.a(picture);
                style.a();
                NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the load id's hashCode, so a repeated load id replaces
                // its earlier notification instead of adding another.
                notificationManager.notify(app.pendingToken.hashCode(), builder.a());
                Log.i("notifid", Integer.valueOf(app.pendingToken.hashCode()).toString());
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }

}
