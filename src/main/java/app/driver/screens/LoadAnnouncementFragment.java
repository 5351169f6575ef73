/*
 * Load-announcement settings screen with an SMS switch, a load-notification switch, five related
 * check options (receive all, my vehicle, around here, my source, my destination) and a distance
 * picker. onCreateView binds the views, hides the option rows and reads the SMS preference.
 * loadSettings then restores switch and box states from the first stored announcement row, before
 * any listener is attached. updateCheckBoxes, showKmDialog and saveSettings are package-private,
 * so the listener classes in this package can reach them. saveSettings reads the current controls
 * and the favorite cities into one JSON object and emits it on the shared socket.
 */
package app.driver.screens;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;
import app.data.favorite.RequestFilter;
import app.data.favorite.VehicleRecord;
import app.ui.adapter.StringListAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.customs.ListDialog;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.suke.widget.SwitchButton;

import java.util.Arrays;
import java.util.List;

public class LoadAnnouncementFragment extends Fragment {

    ImageView backButton;
    SwitchButton smsSwitch, loadsSwitch;
    CheckBox receiveAllCheck, myVehicleCheck, aroundHereCheck, mySourceCheck, myDestinationCheck;
    RelativeLayout receiveAllLayout, myVehicleLayout, aroundHereLayout, mySourceLayout, myDestinationLayout, addSourceLayout, addDestinationLayout;
    Button submitButton;
    /**
     * Static copy of the notification switch as loadSettings found it; because it is static, every
     * instance shares it and it keeps its value after this view is destroyed.
     */
    public static boolean loadsEnabled;

    CustomDialogManager sourceDialog;

    /**
     * Field copies of the five check boxes, set by loadSettings; updateCheckBoxes decides box
     * states from these fields, not from the boxes.
     */
    boolean receiveAll, myVehicle, aroundHere, mySource, myDestination;

    private List<FavoriteSource> sourceCities;
    private List<FavoriteDestination> destinationCities;

    /**
     * Static and public, so it refers to the distance label of whichever instance ran onCreateView
     * last.
     */
    public static TextView kmText;

    DriverDbHelper driverDb;
    List<RequestFilter> announcements;
    List<VehicleRecord> pendingAnnouncements;

    AppPreferences preferences;

    /**
     * Replaced on every showKmDialog call, so it holds the most recently opened distance dialog.
     */
    ListDialog kmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.load_announcement_layout, container, false);
        // The root view must be focusable and hold focus to receive key events; this is how the
        // back key reaches HomeBackKeyListener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new HomeBackKeyListener(LoadAnnouncementFragment.this));

        backButton = rootView.findViewById(R.id.iv_back);
        smsSwitch = rootView.findViewById(R.id.sw_get_sms);
        loadsSwitch = rootView.findViewById(R.id.sw_get_loads);

        receiveAllCheck = rootView.findViewById(R.id.cb_receive_all);
        myVehicleCheck = rootView.findViewById(R.id.cb_my_vehicle);
        aroundHereCheck = rootView.findViewById(R.id.cb_around_here);
        mySourceCheck = rootView.findViewById(R.id.cb_my_source);
        myDestinationCheck = rootView.findViewById(R.id.cb_my_destination);

        receiveAllLayout = rootView.findViewById(R.id.rel_receive_all);
        myVehicleLayout = rootView.findViewById(R.id.rel_my_vehicle);
        aroundHereLayout = rootView.findViewById(R.id.rel_around_here);
        mySourceLayout = rootView.findViewById(R.id.rel_my_source);
        myDestinationLayout = rootView.findViewById(R.id.rel_my_destination);
        addSourceLayout = rootView.findViewById(R.id.rel_add_source);
        addDestinationLayout = rootView.findViewById(R.id.rel_add_destination);

        submitButton = rootView.findViewById(R.id.btn_submit_announcement);

        kmText = rootView.findViewById(R.id.tv_km);

        sourceDialog = new CustomDialogManager(getActivity());

        // All seven rows start hidden; loadSettings shows the five option rows only when the
        // stored notification flag is on, and each add row only when its option is on.
        receiveAllLayout.setVisibility(View.GONE);
        myVehicleLayout.setVisibility(View.GONE);
        aroundHereLayout.setVisibility(View.GONE);
        mySourceLayout.setVisibility(View.GONE);
        myDestinationLayout.setVisibility(View.GONE);
        addSourceLayout.setVisibility(View.GONE);
        addDestinationLayout.setVisibility(View.GONE);

        preferences = new AppPreferences(getContext());
        // This can only turn the switch on; when the preference is off, the switch keeps its
        // layout default.
        if(preferences.isSms()){
            smsSwitch.setChecked(true);
        }

        driverDb = new DriverDbHelper(getContext());

        // Debug log of the stored announcement rows; loadSettings runs the same query again.
        Log.i("_ft",driverDb.queryLoadAnnouncements(null, null).toString());
        backButton.setOnClickListener(new HomeClickListener(LoadAnnouncementFragment.this));
        // loadSettings runs before any check-change listener is attached, so the setChecked calls
        // that restore saved states fire none of them.
        loadSettings();

        addSourceLayout.setOnClickListener(new FavoriteSourceClickListener(LoadAnnouncementFragment.this));

        addDestinationLayout.setOnClickListener(new FavoriteDestinationClickListener(LoadAnnouncementFragment.this));

        // From here on, a programmatic setChecked on these controls, including those in
        // updateCheckBoxes, reaches the attached listener whenever the state actually changes.
        loadsSwitch.setOnCheckedChangeListener(new SwitchAnimationListener(LoadAnnouncementFragment.this));

        receiveAllCheck.setOnCheckedChangeListener(new OptionSwitchListener(LoadAnnouncementFragment.this));
        receiveAllLayout.setOnClickListener(new OptionToggleListener(LoadAnnouncementFragment.this));


        myVehicleCheck.setOnCheckedChangeListener(new RegisteredDriverSwitchListener(LoadAnnouncementFragment.this));
        myVehicleLayout.setOnClickListener(new OptionToggleClickListener(LoadAnnouncementFragment.this));

        aroundHereCheck.setOnCheckedChangeListener(new GpsToggleListener(LoadAnnouncementFragment.this));
        aroundHereLayout.setOnClickListener(new ToggleEnabledClickListener(LoadAnnouncementFragment.this));

        mySourceCheck.setOnCheckedChangeListener(new ShowPanelCheckListener(LoadAnnouncementFragment.this));
        mySourceLayout.setOnClickListener(new ToggleActiveClickListener(LoadAnnouncementFragment.this));

        myDestinationCheck.setOnCheckedChangeListener(new ShowPanelToggleListener(LoadAnnouncementFragment.this));
        myDestinationLayout.setOnClickListener(new ToggleVisibleClickListener(LoadAnnouncementFragment.this));

        kmText.setOnClickListener(new ActionClickListener(LoadAnnouncementFragment.this));

        submitButton.setOnClickListener(new SmsToggleSaveClickListener(LoadAnnouncementFragment.this));

        return rootView;
    }

    private void loadSettings()
    {

        // Everything is read from row 0; an empty result makes get(0) throw, and the catch leaves
        // the rest of the controls at their defaults. A failure partway through keeps whatever was
        // already applied.
        try {
            announcements = driverDb.queryLoadAnnouncements(null, null);

            // For every flag, 0 means off and any other number counts as on.
            if (announcements.get(0).getAnnouncement() == 0) {
                loadsSwitch.setChecked(false);
                loadsEnabled = false;
            } else {
                loadsSwitch.setChecked(true);
                loadsEnabled = true;

                // Each of the five option rows gets its own enter animation resource before it is
                // made visible.
                Animation animation4 = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right_cb1);
                receiveAllLayout.startAnimation(animation4);
                receiveAllLayout.setVisibility(View.VISIBLE);

                animation4 = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right_cb2);
                myVehicleLayout.startAnimation(animation4);
                myVehicleLayout.setVisibility(View.VISIBLE);

                animation4 = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right_cb3);
                aroundHereLayout.startAnimation(animation4);
                aroundHereLayout.setVisibility(View.VISIBLE);

                animation4 = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right_cb4);
                mySourceLayout.startAnimation(animation4);
                mySourceLayout.setVisibility(View.VISIBLE);

                animation4 = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right_cb5);
                myDestinationLayout.startAnimation(animation4);
                myDestinationLayout.setVisibility(View.VISIBLE);

            }

            if (announcements.get(0).getReceiveAll() == 0) {
                receiveAllCheck.setChecked(false);
                receiveAll = false;
            } else {
                receiveAllCheck.setChecked(true);
                receiveAll = true;
            }

            if (announcements.get(0).getMyVehicle() == 0) {
                myVehicleCheck.setChecked(false);
                myVehicle = false;
            } else {
                myVehicleCheck.setChecked(true);
                myVehicle = true;
            }

            if (announcements.get(0).getAroundHere() == 0) {
                aroundHereCheck.setChecked(false);
                aroundHere = false;
            } else {
                aroundHereCheck.setChecked(true);
                aroundHere = true;
            }

            if (announcements.get(0).getMySource() == 0) {
                mySourceCheck.setChecked(false);
                mySource = false;

            } else {
                mySourceCheck.setChecked(true);
                mySource = true;

                // The add-source row appears only when the my-source option is on; add-destination
                // below follows the same rule.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                addSourceLayout.startAnimation(animation);
                addSourceLayout.setVisibility(View.VISIBLE);
            }

            if (announcements.get(0).getMyDestination() == 0) {
                myDestinationCheck.setChecked(false);
                myDestination = false;
            } else {
                myDestinationCheck.setChecked(true);
                myDestination = true;

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
                addDestinationLayout.startAnimation(animation);
                addDestinationLayout.setVisibility(View.VISIBLE);
            }

            // The distance label is restored last, so an exception in any earlier step leaves it
            // at its layout text.
            kmText.setText(announcements.get(0).getDistance());

        }catch (Exception e)
        {
            Log.i("DriverDbHelper", "there is no registered announcement and loadAnnouncementModelList is empty .");
        }


    }

    // "receive all" and the specific options exclude each other
    void updateCheckBoxes(){
        // Only the boxes change here, never the fields. Example: with receiveAll and myVehicle
        // both true, the first block clears all four specific boxes, then the second block
        // unchecks receive all and re-checks my vehicle, so the specific option wins.
        if(receiveAll){
            myVehicleCheck.setChecked(false);
            aroundHereCheck.setChecked(false);
            mySourceCheck.setChecked(false);
            myDestinationCheck.setChecked(false);
        }
        if(myVehicle | aroundHere | mySource | myDestination){
            receiveAllCheck.setChecked(false);

            myVehicleCheck.setChecked(myVehicle);
            aroundHereCheck.setChecked(aroundHere);
            mySourceCheck.setChecked(mySource);
            myDestinationCheck.setChecked(myDestination);
        }

        // With all four specific fields false, the receive-all box is checked whatever the
        // receiveAll field holds.
        if (!myVehicle && !aroundHere && !mySource && !myDestination) {
            receiveAllCheck.setChecked(true);
        }
    }

    void showKmDialog(){
        // Options come from the announce_km string array, and each call builds a new adapter and
        // dialog from them.
        List<String> list =  Arrays.asList(this.getActivity().getResources().getStringArray(R.array.announce_km));
        StringListAdapter adapter = new StringListAdapter(getContext(), list);
        kmDialog = new ListDialog(getContext());
        kmDialog.listView.setAdapter(adapter);
        kmDialog.dialog.show();
        // The item listener is attached after the dialog is shown and receives this fragment,
        // whose kmDialog field now refers to this dialog.
        kmDialog.listView.setOnItemClickListener(new AnnounceKmItemClickListener(LoadAnnouncementFragment.this));
    }

    void saveSettings(){
        // The SMS part has its own try, so a JSONException there is printed and the notification
        // part is still built and sent.
        org.json.JSONObject smsParams = new org.json.JSONObject();
        try {
            if(smsSwitch.isChecked()){
                smsParams.put("status", true);
            }else{
                smsParams.put("status", false);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // Values are taken from the check boxes and the distance label at the moment of saving,
        // not from the boolean fields that loadSettings filled.
        try {
            org.json.JSONObject aroundParams = new org.json.JSONObject();
            if(aroundHereCheck.isChecked()){
                aroundParams.put("status", true);
            }else{
                aroundParams.put("status", false);
            }

            // The distance is sent as the label's text string, whatever the label shows at that
            // moment.
            String km = kmText.getText().toString();
            aroundParams.put("distance", km);

            org.json.JSONObject myPOIParams = new org.json.JSONObject();
            if(mySourceCheck.isChecked()){
                myPOIParams.put("status", true);
            }else{
                myPOIParams.put("status", false);
            }

            // Favorite cities are read again from the database on each save and sent even when the
            // matching option is off. An empty table gives an empty cities array, and each entry
            // becomes an object with ostan and shahr ids.
            sourceCities = driverDb.queryFavoriteSources(null, null);
            org.json.JSONArray citiesParam = new org.json.JSONArray();
            for (int i = 0; i< sourceCities.size(); i++) {
                org.json.JSONObject cityParams = new org.json.JSONObject();
                cityParams.put("ostan", sourceCities.get(i).getSourceProvinceId());
                cityParams.put("shahr", sourceCities.get(i).getSourceCityId());
                citiesParam.put(cityParams);
            }
            myPOIParams.put("cities", citiesParam);

            org.json.JSONObject myDestinationParams = new org.json.JSONObject();
            if(myDestinationCheck.isChecked()){
                myDestinationParams.put("status", true);
            }else{
                myDestinationParams.put("status", false);
            }

            destinationCities = driverDb.queryFavoriteDestinations(null, null);
            org.json.JSONArray destinationCitiesParam = new org.json.JSONArray();
            for (int i = 0; i< destinationCities.size(); i++) {
                org.json.JSONObject cityParams = new org.json.JSONObject();
                cityParams.put("ostan", destinationCities.get(i).getDestinationProvinceId());
                cityParams.put("shahr", destinationCities.get(i).getDestinationCityId());
                destinationCitiesParam.put(cityParams);
            }
            myDestinationParams.put("cities", destinationCitiesParam);

            // Final shape: sms holds status; notif holds status, receive_all, my_vehicle and three
            // nested objects, around_here, my_source and my_destination.
            org.json.JSONObject notifParams = new org.json.JSONObject();
            if(loadsSwitch.isChecked()){
                notifParams.put("status", true);
            }else{
                notifParams.put("status", false);
            }
            if(receiveAllCheck.isChecked()){
                notifParams.put("receive_all", true);
            }else{
                notifParams.put("receive_all", false);
            }
            if(myVehicleCheck.isChecked()){
                notifParams.put("my_vehicle", true);
            }else{
                notifParams.put("my_vehicle", false);
            }
            notifParams.put("around_here", aroundParams);
            notifParams.put("my_source", myPOIParams);
            notifParams.put("my_destination", myDestinationParams);

            org.json.JSONObject settingParams = new org.json.JSONObject();
            settingParams.put("sms", smsParams);
            settingParams.put("notif", notifParams);

            // Sent as the set_my_setting event on the shared static socket; a JSONException
            // anywhere above skips the emit entirely.
            MasterNavigation.socket.emit("set_my_setting", settingParams);
            Log.i("_setting", settingParams.toString());

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

    }

}
