/*
 * When a dialog is dismissed, emits a "driver_cancels" socket event carrying the load's id, but
 * only if the static CustomDialogManager.agreed is true; SeekBarCompleteListener sets that flag
 * when the user drags a seek bar to 100.
 */
package com.obnovan.bar.driver.customs;

import android.content.DialogInterface;
import android.util.Log;

import com.obnovan.bar.driver.activity.MasterNavigation;
import app.driver.models.PriorityComparator;

class CancelLoadDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogManager dialog;
    final PriorityComparator load;

    CancelLoadDismissListener(CustomDialogManager dialog, PriorityComparator load) {
        this.dialog = dialog;
        this.load = load;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // agreed is a static field shared by all dialogs, so its value is whatever the last
        // seek-bar change by the user left.
        if (CustomDialogManager.agreed) {
            org.json.JSONObject params = new org.json.JSONObject();
            try {
                params.put("load_id", load.getLoadId());
                MasterNavigation.socket.emit("driver_cancels", params);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            // Logs the id whether or not put or emit succeeded.
            Log.i("load_id", load.getLoadId());
        }
    }
}
