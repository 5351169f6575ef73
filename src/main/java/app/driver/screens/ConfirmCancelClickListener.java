/*
 * Sends the driver's agreement to a cancellation over the shared MasterNavigation socket. The
 * payload is a JSON object with the current load id and answer "1".
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;
import org.json.JSONException;
import org.json.JSONObject;

class ConfirmCancelClickListener implements View.OnClickListener {
    final LoadDetailFragment owner ;

    ConfirmCancelClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void onClick(View view) {
        JSONObject cancelAnswer = new JSONObject();
        try {
            cancelAnswer.put("load_id", owner.currentLoad.getLoadId());
            // RejectCancelClickListener sends the same event with "2"; the two listeners differ
            // only in this value.
            cancelAnswer.put("answer", "1");
            MasterNavigation.socket.emit("driver_cancel_agreement_answer", cancelAnswer);
        } catch (JSONException e) {
            // If put throws, emit is skipped and only the trace is printed, so the tap has no
            // visible effect.
            e.printStackTrace();
        }
    }
}
