package com.obnovan.bar.driver.customs;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.obnovan.bar.driver.activity.MasterNavigation;
import app.driver.client.base.model.PriorityComparator;

/**
 * Sends one event for the action when the dialog closes. "ready" sends only load_id. "pick_up" and
 * "deliver" also send the note. Any other action sends nothing.
 */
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
        // This is a static flag. SeekBarCompleteListener sets it when the user reaches 100 and
        // clears it on any other user move. Closing the dialog without completing the slider
        // therefore sends nothing.
        if (CustomDialogManager.agreed) {
            if (action.equals("ready")) {
                h.a.d_2 params = new h.a.d_2();
                try {
                    params.a("load_id", (Object) load.B());
                    MasterNavigation.socket.a("driver_confirm_tobe_candidate", params);
                } catch (h.a.b_2 e) {
                    e.printStackTrace();
                }
                Log.i("load_id", load.B());
            } else if (action.equals("pick_up")) {
                h.a.d_2 params = new h.a.d_2();
                try {
                    params.a("load_id", (Object) load.B());
                    // The note is sent as typed, and an empty string is allowed.
                    params.a("note", (Object) noteField.getText().toString());
                    MasterNavigation.socket.a("driver_pickup_load", params);
                } catch (h.a.b_2 e) {
                    e.printStackTrace();
                }
            } else if (action.equals("deliver")) {
                h.a.d_2 params = new h.a.d_2();
                try {
                    params.a("load_id", (Object) load.B());
                    params.a("note", (Object) noteField.getText().toString());
                    MasterNavigation.socket.a("driver_deliver_load", params);
                } catch (h.a.b_2 e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
