/*
 * Sends the driver's refusal of a cancellation on the MasterNavigation socket. The event is
 * "driver_cancel_agreement_answer" with the current load id and answer "2".
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;
import org.json.JSONException;
import org.json.JSONObject;

class RejectCancelClickListener implements View.OnClickListener {

    final LoadDetailFragment owner ;

    RejectCancelClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void onClick(View view) {
        JSONObject cancelAnswer = new JSONObject();
        try {
            cancelAnswer.put("load_id", owner.currentLoad.getLoadId());
            // "1" is the value ConfirmCancelClickListener sends for the same event.
            cancelAnswer.put("answer", "2");
            MasterNavigation.socket.emit("driver_cancel_agreement_answer", cancelAnswer);
        } catch (JSONException e) {
            // If put throws, emit is skipped and only the stack trace is printed.
            e.printStackTrace();
        }
    }
}
