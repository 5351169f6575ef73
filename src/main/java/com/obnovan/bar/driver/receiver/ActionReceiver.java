/*
 * Handles the accept and decline buttons of a request notification. Accept looks up the driver's
 * server id in the local database and emits a confirmation for the load on MyService's shared
 * socket. It then cancels every notification and empties MyService.pendingNotificationIds. Decline
 * cancels only the tapped notification. If ids are still queued, it re-posts the passed
 * Notification under the queue head's id and records that id in MyService.currentNotificationId;
 * otherwise it resets that field to 0. Both paths end by broadcasting ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.obnovan.bar.driver.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.data.favorite.DriverDbHelper;

import com.obnovan.bar.driver.service.MyService;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionReceiver extends BroadcastReceiver{

    Context context;
    NotificationManager notificationManager;
    DriverDbHelper tokenStore;

    @Override
    public void onReceive(Context context, Intent intent) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;

        String action = intent.getAction();
        // The id defaults to 0 when the intent carries no "_id" extra.
        int id = intent.getIntExtra("_id",0);
        String loadId = intent.getStringExtra("load_id");
        Notification notification = intent.getParcelableExtra("notification");
        Log.i("_detail", id + "\n" + loadId + "\n" + notification);
        // Any action other than these two only closes the system dialogs.
        if (action.equals("accept")) {
            acceptRequest(loadId);
        } else if (action.equals("decline")) {
            dismissNotification(notification,id);
        }
        // Closes open system dialogs, such as the notification shade, after either button.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void dismissNotification(Notification notification, int id){
        notificationManager.cancel(id);
        MyService.pendingNotificationIds.remove(id);
        Log.i("_ntf_to_show7",id + " removed, new idsToShow => "+ MyService.pendingNotificationIds.toString());
        if(!MyService.pendingNotificationIds.isEmpty()){
            // The same Notification object is posted again under the next queued id, so the next
            // pending request shows without building a new notification.
            notificationManager.notify(MyService.pendingNotificationIds.peek(), notification);
            MyService.currentNotificationId = MyService.pendingNotificationIds.peek();
            Log.i("_current_ntf_id2",MyService.currentNotificationId + "");
            Log.i("_ntf_to_show8",MyService.pendingNotificationIds.peek() + " is selected");
        }else{
            // 0 marks that no request notification is on screen.
            MyService.currentNotificationId = 0;
            Log.i("_current_ntf_id3",MyService.currentNotificationId + "");
        }
    }
    private void acceptRequest(String loadId){
        tokenStore = new DriverDbHelper(context);
        final JSONObject request = new JSONObject();
        try {
            request.put("driver_id", tokenStore.queryDriverServerUserId(null ,null));
            request.put("load_id", loadId);
            Log.i("_accept_request", request.toString());
            // The emit sits inside the try block, so it is skipped if building the JSON fails.
            MyService.socket.emit("driver_confirms_instant_request", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // cancelAll clears every notification this app has posted, not only this request.
        notificationManager.cancelAll();
        // Passing the collection to its own removeAll empties it.
        MyService.pendingNotificationIds.removeAll(MyService.pendingNotificationIds);
        Log.i("_ntf_to_show5","removed all, new idsToShow => "+ MyService.pendingNotificationIds.toString());
    }
}
