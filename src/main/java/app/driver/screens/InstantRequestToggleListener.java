/*
 * Reacts to the instant-request switch on HomeFragment. Turning it on hands off to
 * enableInstantRequests. Turning it off marks the layout red, clears the shared instantRequestOn
 * flag, tells the server over the socket, and stops the repeating runnable and the GPS updates.
 */
package app.driver.screens;

import android.util.Log;
import android.widget.CompoundButton;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONException;
import org.json.JSONObject;

class InstantRequestToggleListener implements CompoundButton.OnCheckedChangeListener {

    final HomeFragment outer;

    InstantRequestToggleListener(HomeFragment ext){ outer = ext; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JSONObject statusObject = new JSONObject();
        if(isChecked){
            outer.enableInstantRequests(statusObject);
        }else{
            //disable instant request
            HomeFragment.instantLayout.setBackground(outer.getResources().getDrawable(R.drawable.v2_red_bg_8dp));
            HomeFragment.instantRequestOn = false;
            try{
                // If put fails, the exception is only printed and the emit below still runs.
                statusObject.put("status",false);
            }catch (JSONException b){
                b.printStackTrace();
            }
            MasterNavigation.socket.emit("driver_set_instant_request_notif",statusObject);
            Log.i("_emit1",statusObject.toString());

            // Cancels pending runs of instantRunnable, so nothing keeps firing after the switch is
            // off.
            outer.instantHandler.removeCallbacks(outer.instantRunnable);
            Log.i("_handler123","removed");

            outer.gpsTracker.stopLocationUpdates();
        }
    }
}
