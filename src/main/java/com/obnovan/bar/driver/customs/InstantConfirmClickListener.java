/*
 * Sends the driver's confirmation of an instant load request over the shared socket, using the
 * driver id from the local database and the load's id. It then closes this dialog and drops every
 * dialog waiting in the owner's queue.
 */
package com.obnovan.bar.driver.customs;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.data.favorite.DriverDbHelper;
import app.driver.models.PriorityComparator;
import com.obnovan.bar.driver.activity.MasterNavigation;
import org.json.JSONException;
import org.json.JSONObject;

class InstantConfirmClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    final PriorityComparator loadInfo;
    final Dialog dialog;
    InstantConfirmClickListener(CustomDialogManager owner, PriorityComparator loadInfo, Dialog dialog) { this.owner = owner; this.loadInfo = loadInfo; this.dialog = dialog; }
    @Override public void onClick(View v) {
        owner.loadHolder = new DriverDbHelper(owner.getContext());
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("driver_id", owner.loadHolder.queryDriverServerUserId(null, null));
            jsonParams.put("load_id", loadInfo.getLoadId());
            Log.i("_instant",jsonParams.toString());
            MasterNavigation.socket.emit("driver_confirms_instant_request", jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        // With the queue emptied, QueuedDialogDismissListener finds nothing to show next, since it
        // only shows the head of a non-empty queue.
        if (!owner.dialogQueue.isEmpty()) {
            for (Dialog queued : owner.dialogQueue) {
                owner.dialogQueue.remove(queued);
            }
        }
    }
}
