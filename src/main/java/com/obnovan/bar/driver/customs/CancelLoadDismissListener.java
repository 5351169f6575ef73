package com.obnovan.bar.driver.customs;

import android.content.DialogInterface;
import android.util.Log;

import com.obnovan.bar.driver.activity.MasterNavigation;
import app.driver.client.base.model.PriorityComparator;

/**
 * Sends "driver_cancels" with the load id when the dialog closes, but only if the slider set
 * agreed. Any other dismissal sends nothing.
 */
class CancelLoadDismissListener implements DialogInterface.OnDismissListener {
    final CustomDialogManager dialog;
    final PriorityComparator load;

    CancelLoadDismissListener(CustomDialogManager dialog, PriorityComparator load) {
        this.dialog = dialog;
        this.load = load;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (CustomDialogManager.agreed) {
            h.a.d_2 params = new h.a.d_2();
            try {
                params.a("load_id", (Object) load.B());
                MasterNavigation.socket.a("driver_cancels", params);
            } catch (h.a.b_2 e) {
                e.printStackTrace();
            }
            Log.i("load_id", load.B());
        }
    }
}
