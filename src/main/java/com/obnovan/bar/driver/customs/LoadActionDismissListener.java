/*
 * When a dialog is dismissed and CustomDialogManager.agreed is true, sends a socket event chosen
 * by the action string. "ready" emits "driver_confirm_tobe_candidate" with load_id. "pick_up"
 * emits "driver_pickup_load" and "deliver" emits "driver_deliver_load", both with load_id plus the
 * note field's text. Any other action, or agreed being false, sends nothing.
 */
package com.obnovan.bar.driver.customs;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.obnovan.bar.driver.activity.MasterNavigation;
import app.driver.models.PriorityComparator;

class LoadActionDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogManager dialog;
    final String action;
    final PriorityComparator load;
    final EditText noteField;

    LoadActionDismissListener(CustomDialogManager dialog,
                              String action, PriorityComparator load, EditText noteField) {
        this.dialog = dialog;
        this.action = action;
        this.load = load;
        this.noteField = noteField;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // agreed is a static field that the last user-made seek-bar change sets, not a value owned
        // by this dialog.
        if (CustomDialogManager.agreed) {
            // action must be non-null when agreed is true, since equals is called on it.
            if (action.equals("ready")) {
                org.json.JSONObject params = new org.json.JSONObject();
                try {
                    params.put("load_id", load.getLoadId());
                    MasterNavigation.socket.emit("driver_confirm_tobe_candidate", params);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                // Only the ready branch logs the id.
                Log.i("load_id", load.getLoadId());
            } else if (action.equals("pick_up")) {
                org.json.JSONObject params = new org.json.JSONObject();
                try {
                    params.put("load_id", load.getLoadId());
                    // noteField is read only for pick_up and deliver, so it must be non-null for
                    // those two; for ready it may be null.
                    params.put("note", noteField.getText().toString());
                    MasterNavigation.socket.emit("driver_pickup_load", params);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            } else if (action.equals("deliver")) {
                org.json.JSONObject params = new org.json.JSONObject();
                try {
                    params.put("load_id", load.getLoadId());
                    params.put("note", noteField.getText().toString());
                    MasterNavigation.socket.emit("driver_deliver_load", params);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
