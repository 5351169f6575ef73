/*
 * Turns a socket message holding a JSON array of loads into one model object and one system
 * notification per load. Each load's nested owner, source, destination and vehicle objects are
 * flattened into display strings, and the model is appended to the service's pendingRequests. The
 * shared pendingToken and locationHelper fields are overwritten with that load's id. Tapping the
 * notification or its first action opens LoadDetailFragment2 with source
 * "notified_load_notification", and the notification id is the hash of the load's _id.
 */
package com.obnovan.bar.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obnovan.bar.driver.R;
import app.driver.screens.LoadDetailFragment2;
import app.driver.models.PriorityComparator;

import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

class LoadNotificationListener implements Emitter.Listener {
    final ServiceForClosedApp app;

    LoadNotificationListener(ServiceForClosedApp app) {
        this.app = app;
    }

    @Override
    public void call(Object... objects) {
        try {
            // A JSONException from any load ends the whole loop. Loads already handled stay in
            // pendingRequests, and their notifications stay posted.
            JSONArray arr = new JSONArray(objects[0].toString());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                PriorityComparator load = new PriorityComparator();
                // Overwritten per load, so after the loop this field and
                // locationHelper.notifiedLoadId hold the last load's id; the intent below carries
                // only the source extra, not this id.
                app.pendingToken = obj.getString("_id");
                load.setId(app.pendingToken);
                // Every key read from here on is required: owner_id with both names, both location
                // objects with _ostan and _shahr, both vehicle objects, and the seven size and
                // value strings.
                JSONObject ownerInfo = obj.getJSONObject("owner_id");
                load.setOwnerName(ownerInfo.getString("firstname") + " " + ownerInfo.getString("lastname"));
                JSONObject sourceLocationObj = obj.getJSONObject("source_location");
                JSONObject sourceProvinceObj = sourceLocationObj.getJSONObject("_ostan");
                JSONObject sourceCityObj = sourceLocationObj.getJSONObject("_shahr");
                String sourceProvince = sourceProvinceObj.getString("provincename");
                String sourceCity = sourceCityObj.getString("shahrname");
                load.setSourceProvince(sourceProvince);
                load.setSourceCity(sourceCity);
                // Province and city are joined with " ، "; for example, provincename A and
                // shahrname B give "A ، B", which is used in the title further down.
                String sourceLocation = sourceProvince+ " ، " + sourceCity;
                JSONObject destLocationObj = obj.getJSONObject("destination_location");
                JSONObject destProvinceObj = destLocationObj.getJSONObject("_ostan");
                JSONObject destCityObj = destLocationObj.getJSONObject("_shahr");
                String destProvince = destProvinceObj.getString("provincename");
                String destCity = destCityObj.getString("shahrname");
                load.setDestinationProvince(destProvince);
                load.setDestinationCity(destCity);
                String destLocation = destProvince + " ، " + destCity;
                JSONObject requestedVehicleObj = obj.getJSONObject("vehicle_requested");
                JSONObject requestedVehicleTypeObj = obj.getJSONObject("vehicle_requested_type");
                // The same joining applies to the vehicle: v_name, then the separator, then
                // t_name. The result is stored on the model and shown as the content text.
                String vehicleName = requestedVehicleObj.getString("v_name") + " ، " + requestedVehicleTypeObj.getString("t_name");
                load.setVehicleName(vehicleName);
                load.setPackaging(obj.getString("packaging"));
                load.setPackageCount(obj.getString("package_count"));
                load.setLength(obj.getString("Length"));
                load.setWidth(obj.getString("Width"));
                load.setHeight(obj.getString("Height"));
                load.setWeight(obj.getString("weight"));
                load.setValue(obj.getString("value"));
                load.setPriority(123);
                load.setDriverCount("5 نفر");
                load.setPrice("500,000 تومان");
                app.pendingRequests.add(load);
                // open LoadDetailFragment on click
                Intent notificationIntent = new Intent(app, LoadDetailFragment2.class);
                notificationIntent.putExtra("source", "notified_load_notification");

                app.locationHelper.fragmentMode = "notified_load_notification";
                app.locationHelper.notifiedLoadId = app.pendingToken;

                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Casting the millisecond clock to int keeps only its low 32 bits, so the value
                // wraps and can be negative; it is passed only as a request code.
                int requestID = (int) Calendar.getInstance().getTimeInMillis();
                PendingIntent contentIntent = PendingIntent.getActivity(app, requestID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                // Read again right away, so it usually equals requestID; getActivity with flags 0,
                // an equal request code and an equal intent returns the existing PendingIntent
                // rather than a new one.
                int requestID2 = (int) Calendar.getInstance().getTimeInMillis();
                PendingIntent detailsIntent = PendingIntent.getActivity(app, requestID2, notificationIntent, 0);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "channel-id");
                builder.setSmallIcon(R.drawable.v2_icon_logo);
                builder.setContentTitle("از " + sourceLocation + " به مقصد " + destLocation);
                builder.setContentText("خودروی درخواستی : " + vehicleName);
                builder.setContentIntent(contentIntent);
                // Auto-cancel removes the notification when its content intent is tapped.
                builder.setAutoCancel(true);
                builder.addAction(0, "جزئیات بیشتر", contentIntent);
                builder.addAction(0, "نمیخوام", detailsIntent);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                Bitmap picture = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_launcher_background);
                style.bigPicture(picture);
                style.build();
                NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist from API 26; on older releases the builder's channel id is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Runs for every load; re-creating a channel with an existing id does not
                    // change its importance.
                    notificationManager.createNotificationChannel(new NotificationChannel("channel-id", "Channel Name",
                            NotificationManager.IMPORTANCE_HIGH));
                }
                // Equal _id values hash to the same id, so a repeated load replaces its earlier
                // notification instead of adding another.
                notificationManager.notify(app.pendingToken.hashCode(), builder.build());
                Log.i("notifid", Integer.valueOf(app.pendingToken.hashCode()).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
