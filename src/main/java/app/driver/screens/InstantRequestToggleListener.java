package app.driver.screens;

import android.util.Log;
import android.widget.CompoundButton;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import h.a.b_2;
import h.a.d_2;

class InstantRequestToggleListener implements CompoundButton.OnCheckedChangeListener {

    final NextStepFragment outer;

    InstantRequestToggleListener(NextStepFragment ext){ outer = ext; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        d_2 statusObject = new d_2();
        // Switching on hands the new status object to enableInstantRequests.
        if(isChecked){
            outer.enableInstantRequests(statusObject);
        }else{
            //disable instant request
            NextStepFragment.instantLayout.setBackground(outer.z().getDrawable(R.drawable.v2_red_bg_8dp));
            NextStepFragment.instantRequestOn = false;
            try{
                statusObject.b("status",false);
            }catch (b_2 b){
                b.printStackTrace();
            }
            MasterNavigation.socket.a("driver_set_instant_request_notif",statusObject);
            Log.i("_emit1",statusObject.toString());

            // It also removes the pending instant runnable and stops GPS tracking.
            outer.instantHandler.removeCallbacks(outer.instantRunnable);
            Log.i("_handler123","removed");

            outer.gpsTracker.stopTracking();
        }
    }
}
