package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.activity.MasterNavigation;
import h.a.b_2;
import h.a.d_2;

/**
 * Sends answer "2" for the current load's cancel agreement, the counterpart of "1". On a payload
 * error nothing is emitted.
 */
class RejectCancelClickListener implements View.OnClickListener {

    final LoadDetailFragment owner ;

    RejectCancelClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void onClick(View view) {
        d_2 cancelAnswer = new d_2();
        try {
            cancelAnswer.a("load_id", owner.currentLoad.getLoadId());
            cancelAnswer.a("answer", "2");
            MasterNavigation.socket.a("driver_cancel_agreement_answer", cancelAnswer);
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
