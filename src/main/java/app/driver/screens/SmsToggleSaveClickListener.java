/*
 * Saves the driver's load announcement settings, then returns to the home screen. The SMS switch
 * state goes to local preferences and to the server as a "get_load_sms" socket event. The other
 * toggles are packed as 0/1 flags, with the distance text, into a RequestFilter that is written to
 * the local announcement table: inserted when the table has no rows, updated otherwise.
 * saveSettings then runs and HomeFragment replaces the content.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import app.data.favorite.RequestFilter;
import org.json.JSONException;
import org.json.JSONObject;

class SmsToggleSaveClickListener implements View.OnClickListener {
    final LoadAnnouncementFragment owner;

    SmsToggleSaveClickListener(LoadAnnouncementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String text;
        String logTag;
        JSONObject params = new JSONObject();
        // Both branches emit the same event and differ only in the value: a checked switch sends
        // {"get_sms":true}, an unchecked one {"get_sms":false}.
        if (this.owner.smsSwitch.isChecked()) {
            this.owner.preferences.setSms(true);
            try {
                // put with a non-null key and a boolean value does not throw; the catch only meets
                // the checked exception.
                params.put("get_sms", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MasterNavigation.socket.emit("get_load_sms", params);
        } else {
            this.owner.preferences.setSms(false);
            try {
                params.put("get_sms", false);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            MasterNavigation.socket.emit("get_load_sms", params);
        }
        Log.i("_101", params.toString());
        RequestFilter driverPreferences = new RequestFilter();
        // loadsEnabled is a static of LoadAnnouncementFragment, while the other flags are instance
        // fields of the owner.
        if (LoadAnnouncementFragment.loadsEnabled) {
            driverPreferences.setAnnouncement(1);
        } else {
            driverPreferences.setAnnouncement(0);
        }
        if (this.owner.receiveAll) {
            driverPreferences.setReceiveAll(1);
        } else {
            driverPreferences.setReceiveAll(0);
        }
        if (this.owner.myVehicle) {
            driverPreferences.setMyVehicle(1);
        } else {
            driverPreferences.setMyVehicle(0);
        }
        if (this.owner.aroundHere) {
            driverPreferences.setAroundHere(1);
        } else {
            driverPreferences.setAroundHere(0);
        }
        if (this.owner.mySource) {
            driverPreferences.setMySource(1);
        } else {
            driverPreferences.setMySource(0);
        }
        if (this.owner.myDestination) {
            driverPreferences.setMyDestination(1);
        } else {
            driverPreferences.setMyDestination(0);
        }
        // The distance is stored as the displayed kmText string, not as a parsed number.
        driverPreferences.setDistance(LoadAnnouncementFragment.kmText.getText().toString());
        this.owner.announcements = this.owner.driverDb.queryLoadAnnouncements(null, null);
        // With no stored announcement rows a new row is inserted; otherwise a row is updated from
        // toValues.
        if (this.owner.announcements.size() == 0) {
            this.owner.driverDb.insertLoadAnnouncement(driverPreferences);
            text = "" + driverPreferences.toString();
            logTag = "DriverDbHelperInsert";
        } else {
            this.owner.driverDb.updateLoadAnnouncement(driverPreferences.getRowId(), driverPreferences.toValues());
            text = "" + driverPreferences.toString();
            logTag = "DriverDbHelperUpdate";
        }
        Log.i(logTag, text);
        this.owner.saveSettings();
        // No back stack entry is added, so back from home does not return to these settings.
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }
}
