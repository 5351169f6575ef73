/*
 * Builds the driver home screen. onCreateView inflates the layout, keeps most widgets in static
 * fields, fills them from static profile values and attaches a listener object to each tappable
 * area. Server requests go through MasterNavigation.socket: profile info is always requested, and
 * the ad list only when no ad paths are held yet. enableInstantRequests needs location permission
 * and an available location before it emits the setting and schedules a HomeRefreshRunnable on
 * instantHandler; onGpsUnavailable and onDestroyView remove that callback. refreshAlerts turns the
 * reminder flags in AppPreferences into badges, and it must run after driverSession exists.
 */
package app.driver.screens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AdsPagerAdapter;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.obnovan.bar.driver.service.GpsTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tmall.ultraviewpager.UltraViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class HomeFragment extends Fragment {

    /* ************************************************    Variables    ************************************************* */

    public static String driverName = "";
    /**
     * These values are static, so they outlive any one fragment instance and are read each time
     * onCreateView builds the view. An empty string means no value, and the matching widget then
     * keeps its layout default.
     */
    public static String pointValue = "";
    public static String accountBalance = "";
    public static String profileImageUrl = "";
    public static String driverStatus = "";
    public static String vehicleStatus = "";
    /**
     * Choose the colour of the status labels in onCreateView. Code 1 gives green, code 3 gives
     * red, and 0 or any other code gives yellow.
     */
    public static int driverStatusCode = 0;
    public static int vehicleStatusCode = 0;

    public static ProfileFragment statusPanel;

    /**
     * Widget fields are static and reassigned on every onCreateView, so they refer to the views of
     * the most recently built instance.
     */
    public static TextView pointText;
    public static RelativeLayout pointLayout;
    public static ImageView messageUnseenIcon;
    public static UltraViewPager adsPager;
    AdsPagerAdapter adsAdapter;
    /**
     * Has no initializer, so it starts null. onCreateView treats that as the signal to request ads
     * with the get_app_ads event.
     */
    public static List<String> adsImagePaths;
    public static String[] pendingPaths = new String[1];

    public static RelativeLayout instantLayout;
    /**
     * Set true only after enableInstantRequests finds location available and emits the enable
     * event. onGpsUnavailable sets it back to false, and onCreateView reads it to restore the
     * checkbox.
     */
    public static boolean instantRequestOn = false;
    public static CheckBox instantCheckBox;
    /**
     * When false, onCreateView hides the whole instant-request row.
     */
    public static boolean showInstant = false;
    TextView instantText;


    /*-------------------------------------------------------------------------------------------*/

    public static TextView driverNameText;
    public static TextView driverStatusText;
    public static TextView vehicleStatusText;

    /*-------------------------------------------------------------------------------------------*/
    public static TextView accountBalanceText;
    public static RelativeLayout accountBalanceLayout;
    public static TextView tomanText;


    /*-------------------------------------------------------------------------------------------*/

    public static TextView myInfoText;
    public static TextView myVehicleInfoText;

    /*-------------------------------------------------------------------------------------------*/

    public static RatingBar driverRatingBar;
    public static DeleteImageSheet driverRank;
    public static TextView availableLoadsText;

    public static TextView walletAlertText;
    public static TextView messageAlertText;

    public static TextView allAuctionAlertText;
    public static TextView myAuctionAlertText;
    public static ImageView allAuctionIcon;
    public static ImageView myAuctionIcon;
    public static ImageView walletIcon;
    public static LinearLayout walletAlertLayout;
    public static LinearLayout messageAlertLayout;

    public static RelativeLayout walletLayout;
    public static RelativeLayout walletAltLayout;
    public static RelativeLayout messageLayout;
    public static RelativeLayout messageAltLayout;

    /*-------------------------------------------------------------------------------------------*/
    AppPreferences driverSession;
    CustomDialogManager dialog;
    RelativeLayout nowSearchLayout;
    RelativeLayout allAuctionLayout;
    RelativeLayout recommendLayout;
    RelativeLayout supportLayout;
    RelativeLayout myAllBitsLayout;
    RelativeLayout myAuctionLayout;
    RelativeLayout driverNameLayout;
    public static ImageView profileImage;
    ImageView logoImage;

    ImageView settingIcon;
    /*-----------------------------------------------------------------------------------------*/

    ImagePicker imageUploader;

    /*-----------------------------------------------------------------------------------------*/
    GpsTracker gpsTracker;
    /**
     * Both stay null until enableInstantRequests succeeds once. That is why every removeCallbacks
     * call on them sits inside a try block.
     */
    Handler instantHandler;
    Runnable instantRunnable;

    /*-----------------------------------------------------------------------------------------*/

    final int permissionRequestCode = 1442;

    int pendingCount = 0;
    final int maxCount = 1440;
    /**
     * Delay in milliseconds before the first HomeRefreshRunnable run after instant requests are
     * enabled, so 2000 ms by default.
     */
    public static int checkIntervalMs = 2000;

    /**
     * Restores the idle state of a tile: the badge layout is hidden, the alternate layout is
     * shown, and a static background replaces any running animation.
     */
    public static void showDefaultAlert(RelativeLayout mainLayout, RelativeLayout allAuctionLayout, LinearLayout myAuctionAlertLayout) {

        myAuctionAlertLayout.setVisibility(View.GONE);
        allAuctionLayout.setVisibility(View.VISIBLE);
        mainLayout.setBackgroundResource(R.drawable.rectangle_default_3);

    }

    /**
     * Shows a count badge and an animated background, for example a population of 3 displays "3".
     */
    public static void showCountAlert(RelativeLayout mainLayout, RelativeLayout allAuctionLayout, LinearLayout myAuctionAlertLayout, TextView alertText, int population) {

        myAuctionAlertLayout.setVisibility(View.VISIBLE);
        allAuctionLayout.setVisibility(View.GONE);
        alertText.setVisibility(View.VISIBLE);
        alertText.setText("" + population);
        mainLayout.setBackgroundResource(R.drawable.anim_list);

        // The cast requires R.drawable.anim_list to be an animation-list drawable. Otherwise
        // getBackground does not return an AnimationDrawable and the cast throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) mainLayout.getBackground();
        frameAnimation.start();
    }

    /**
     * Enables instant request notifications only when fine location permission is granted and the
     * GpsTracker reports location available; in every other branch the checkbox is unchecked. On
     * success it mutates the passed JSONObject by adding status true, emits it, and starts the
     * periodic runnable.
     */
    void enableInstantRequests(JSONObject jsonObject){


        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // The permission request is asynchronous and nothing here waits for the answer, so the
            // box is unchecked immediately.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1372);
            instantCheckBox.setChecked(false);

            if ((driverSession.isLocation()) && (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))) {
                // Permission was asked for before and can no longer be requested from the system
                dialog.showSimpleDialog(getContext().getResources().getString(R.string.str_permission_location));
            }
            // Recorded after the check above. On the first refusal only the system prompt appears,
            // and the explanatory dialog is shown on later attempts once the system stops showing
            // its prompt.
            driverSession.setLocation(true);

        } else {

            // A new tracker is created on each call, and its isLocationAvailable result decides
            // between enabling and refusing.
            gpsTracker = new GpsTracker(getContext());

            if (gpsTracker.isLocationAvailable()) {

                instantLayout.setBackground(getResources().getDrawable(R.drawable.v2_green_bg_8dp));
                instantRequestOn = true;

                // The key is added to the caller's object itself rather than to a copy, so the
                // emitted payload is that object with status set to true.
                try{
                    jsonObject.put("status", true);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                MasterNavigation.socket.emit("driver_set_instant_request_notif", jsonObject);
                Log.i("_emit0", jsonObject.toString());


                // The no-argument Handler binds to the looper of the calling thread, so the
                // runnable is posted back to that same thread.
                instantHandler = new Handler();
                instantRunnable = new HomeRefreshRunnable(this);

                instantHandler.postDelayed(instantRunnable, checkIntervalMs);



            } else {

                // Location services are off even though permission is granted, so the box is
                // unchecked and a message dialog is shown instead of enabling.
                instantCheckBox.setChecked(false);
                new CustomDialogManager((Activity)getContext())
                        .showMessage("\u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0639\u0644\u0627\u0646 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0647\u0627\u06cc \u0633\u0631\u06cc\u0639 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u062e\u0648\u062f \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u0626\u06cc\u062f .");
            }

        }

    }

    // Switches instant requests off when the location is no longer available
    final void onGpsUnavailable(){

        // Uses a separate tracker from gpsTracker, so the check reflects the current location
        // state rather than the state at enable time.
        GpsTracker checkTracker = new GpsTracker(getContext());

        if (!checkTracker.isLocationAvailable()){
            Log.i("lcn","check");
            // If instant requests were never enabled, instantHandler is null. The exception is
            // then swallowed after the checkbox, background and flag have changed, and
            // stopLocationUpdates is not reached.
            try {
                instantCheckBox.setChecked(false);
                instantLayout.setBackground(getResources().getDrawable(R.drawable.v2_red_bg_8dp));
                instantRequestOn = false;
                instantHandler.removeCallbacks(instantRunnable);
                Log.i("_handler123","removed");
                checkTracker.stopLocationUpdates();

            }catch (Exception e){
            }

        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the pending HomeRefreshRunnable so it does not run against a destroyed view. The
        // catch covers the null handler when instant requests were never turned on.
        try{
            instantHandler.removeCallbacks(instantRunnable);
        }catch (Exception ignored){
        }

    }

    public HomeFragment() {
    }

    /**
     * The annotation silences the lint check for Handler objects that hold an outer reference;
     * this handler is given the fragment itself.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new ResetHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout_v2, container, false);


        // A key listener only receives events while its view has focus, so focus is requested
        // before ExitConfirmKeyListener is attached.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ExitConfirmKeyListener(this));

        driverNameLayout = (RelativeLayout) view.findViewById(R.id.rel_driver_name);
        accountBalanceLayout = (RelativeLayout) view.findViewById(R.id.rel_account_balance);
        accountBalanceText = (TextView) view.findViewById(R.id.tv_account_balance);
        tomanText= (TextView) view.findViewById(R.id.tv_tooman);

        walletLayout = (RelativeLayout) view.findViewById(R.id.rel_wallet);
        walletAltLayout = (RelativeLayout) view.findViewById(R.id.rel_wallet1);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rel_message);
        messageAltLayout = (RelativeLayout) view.findViewById(R.id.rel_message1);

        myAllBitsLayout = (RelativeLayout) view.findViewById(R.id.rel_my_all_bits);
        myAuctionLayout = (RelativeLayout) view.findViewById(R.id.rel_my_auction);
        allAuctionLayout = (RelativeLayout) view.findViewById(R.id.rel_all_auction);
        recommendLayout = (RelativeLayout) view.findViewById(R.id.rel_recommend);
        supportLayout = (RelativeLayout) view.findViewById(R.id.rel_support);

        instantLayout=  (RelativeLayout) view.findViewById(R.id.rel_get_instant);
        instantText=  (TextView) view.findViewById(R.id.tv_get_instant);
        instantCheckBox= (CheckBox) view.findViewById(R.id.cb_get_instant);

        profileImage = (ImageView) view.findViewById(R.id.iv_profile);
        settingIcon = (ImageView) view.findViewById(R.id.iv_setting);
        messageUnseenIcon = (ImageView) view.findViewById(R.id.iv_message_box_unseen);

        driverNameText = (TextView) view.findViewById(R.id.tv_driver_name);
        driverStatusText = (TextView) view.findViewById(R.id.tv_driver_status);
        vehicleStatusText = (TextView) view.findViewById(R.id.tv_vehicle_status);
        pointText = (TextView) view.findViewById(R.id.tv_point);
        myInfoText=  (TextView) view.findViewById(R.id.tv_my_info);
        myVehicleInfoText=  (TextView) view.findViewById(R.id.tv_my_vehicle_info);
        pointLayout = (RelativeLayout) view.findViewById(R.id.rel_point);
        driverRatingBar= (RatingBar) view.findViewById(R.id.rating_bar_rank);

        adsPager = (UltraViewPager) view.findViewById(R.id.ads_view_pager);

        logoImage= (ImageView) view.findViewById(R.id.iv_logo);

        availableLoadsText = (TextView) view.findViewById(R.id.tv_available_loads);
        walletAlertText = (TextView) view.findViewById(R.id.tv_wallet_alert);
        messageAlertText = (TextView) view.findViewById(R.id.tv_message_alert);
        allAuctionIcon = (ImageView) view.findViewById(R.id.iv_all_auction);
        myAuctionIcon = (ImageView) view.findViewById(R.id.iv_my_auction);
        walletIcon = (ImageView) view.findViewById(R.id.iv_wallet);
        walletAlertLayout = (LinearLayout) view.findViewById(R.id.rel_alert_wallet);
        messageAlertLayout = (LinearLayout) view.findViewById(R.id.rel_alert_message);
        allAuctionAlertText = (TextView) view.findViewById(R.id.tv_all_auction_alert);
        myAuctionAlertText = (TextView) view.findViewById(R.id.tv_my_auction_alert);
        dialog = new CustomDialogManager(getActivity());




        /*-------------------------------------------------------------------------------------------*/

        adsPager.initIndicator();
        // The indicator must be configured before build() is called. The radius of 3 dp is
        // converted to pixels for the screen, for example 6 px at a density of 2.0.
        adsPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setGravity(Gravity.TOP | Gravity.RIGHT)
                .setMargin(0, 15, 15, 0)
                .setFocusColor(getResources().getColor(R.color.colorPrimaryDark))
                .setNormalColor(Color.WHITE)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        adsPager.getIndicator().build();
        adsPager.setInfiniteLoop(true);

        // If adsImagePaths is null, the toString call throws first, and the catch then asks the
        // server for ads instead of showing a pager.
        try {

            Log.i("_ads",adsImagePaths.toString());

            adsAdapter = new AdsPagerAdapter(getActivity(),adsImagePaths);
            adsPager.setAdapter(adsAdapter);

            // Auto-scroll runs every 5000 ms for any list size other than one, so an empty list
            // also gets auto-scroll.
            if (adsImagePaths.size() !=1) {

                adsPager.setAutoScroll(5000);
            }

        } catch (Exception nullPointerException) {


            Log.i("_ads","imagePathListAds is a null object");


            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("type", "driver");
            } catch (JSONException e) {
                nullPointerException.printStackTrace();
            }
            // Requests the driver ad list. The handling of the response is outside this class.
            MasterNavigation.socket.emit("get_app_ads",jsonObject1);

        }

        /*-------------------------------------------------------------------------------------------*/

        driverRatingBar.setRating(MasterNavigation.lastAccuracy);
        // Indicator mode makes the bar display-only, so the driver cannot change the value taken
        // from MasterNavigation.lastAccuracy.
        driverRatingBar.setIsIndicator(true);

        // Picasso is used only for a non-empty URL. The image is resized to the configured integer
        // dimensions and shows the placeholder while loading.
        if (!profileImageUrl.isEmpty()){

        RequestCreator requestCreator = Picasso.get().load(profileImageUrl);
        requestCreator.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
        requestCreator.placeholder(getResources().getDrawable(R.drawable.placeholder));
        requestCreator.into(profileImage);
        }

        // A known driver name also switches the vehicle-info button from the gray style to the
        // dark style.
        if (!driverName.isEmpty()) {
            driverNameText.setText(driverName);
            myVehicleInfoText.setTextColor(getResources().getColor(R.color.txt_dark));
            myVehicleInfoText.setBackground(getResources().getDrawable(R.drawable.v2_transparent_10dp_dark_stroke));

        } else {
            myVehicleInfoText.setTextColor(getResources().getColor(R.color.gray));
            myVehicleInfoText.setBackground(getResources().getDrawable(R.drawable.v2_transparent_10dp_gray_stroke));

        }

        // Status styling is applied only when status text exists. For example, driverStatusCode 2
        // falls to the default branch and gets the same yellow styling as code 0.
        if (!driverStatus.isEmpty()) {
            driverStatusText.setText(driverStatus);

            switch (driverStatusCode) {

                case 1: {
                    driverStatusText.setBackground(getResources().getDrawable(R.drawable.v2_green_8dp_10));
                    driverStatusText.setTextColor(getResources().getColor(R.color.green));
                    break;
                }
                case 3: {
                    driverStatusText.setBackground(getResources().getDrawable(R.drawable.v2_red_8dp_10));
                    driverStatusText.setTextColor(getResources().getColor(R.color.red));
                    break;
                }
                case 0: {
                    driverStatusText.setBackground(getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                    driverStatusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
                default: {
                    driverStatusText.setBackground(getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                    driverStatusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }

        if (!vehicleStatus.isEmpty()) {
            vehicleStatusText.setText(vehicleStatus);

            switch (vehicleStatusCode) {

                case 1: {
                    vehicleStatusText.setBackground(getResources().getDrawable(R.drawable.v2_green_8dp_10));
                    vehicleStatusText.setTextColor(getResources().getColor(R.color.green));
                    break;
                }
                case 3: {
                    vehicleStatusText.setBackground(getResources().getDrawable(R.drawable.v2_red_8dp_10));
                    vehicleStatusText.setTextColor(getResources().getColor(R.color.red));
                    break;
                }
                case 0: {
                    vehicleStatusText.setBackground(getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                    vehicleStatusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
                default: {
                    vehicleStatusText.setBackground(getResources().getDrawable(R.drawable.v2_yellow_8dp_10));
                    vehicleStatusText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }

        // Points are shown only when present; otherwise the layout text stays.
        if (!pointValue.isEmpty())pointText.setText(pointValue);

        // The balance row is hidden entirely when no balance is known.
        if (!accountBalance.isEmpty()) {
           accountBalanceLayout.setVisibility(View.VISIBLE);

           // Any minus sign turns the amount and the currency label red, for example "-5,000". The
           // view is freshly inflated, so other values keep the layout colour.
           if (accountBalance.contains("-")){
               accountBalanceText.setTextColor(getResources().getColor(R.color.red));
               tomanText.setTextColor(getResources().getColor(R.color.red));
           }
            accountBalanceText.setText(accountBalance);
        }else {
            accountBalanceLayout.setVisibility(View.GONE);
        }

        // Each tappable area gets its own listener object holding this fragment, which it uses to
        // reach the activity and shared state, as OpenFragmentClickListener does.
        logoImage.setOnClickListener(new TapCounterClickListener(this));

        profileImage.setOnClickListener(new ProfileClickListener2(this));

        myInfoText.setOnClickListener(new OpenHomeClickListener2(this));

        myVehicleInfoText.setOnClickListener(new HomeClickListener3(this));

        settingIcon.setOnClickListener(new OpenSectionClickListener(this));

        pointLayout.setOnClickListener(new OpenProfileClickListener(this));

        walletLayout.setOnClickListener(new OpenFragmentClickListener(this));

        messageLayout.setOnClickListener(new HomeClickListener2(this));

        myAllBitsLayout.setOnClickListener(new MyBitsClickListener(this));

        myAuctionLayout.setOnClickListener(new MyLoadsHomeClickListener(this));


        allAuctionLayout.setOnClickListener(new OpenHomeClick(this));

        recommendLayout.setOnClickListener(new OpenDetailsClick(this));

        supportLayout.setOnClickListener(new OpenNewTicketClick(this));

        // The listener is attached before setChecked below. A CompoundButton notifies only on a
        // real change, so restoring true fires it, while false on an unchecked box does not.
        instantCheckBox.setOnCheckedChangeListener(new InstantRequestToggleListener(this));

        if (showInstant) {
            if (instantRequestOn) {
                instantCheckBox.setChecked(true);
                Log.i("_instant_notif_cb4", "" + instantRequestOn);
            }else {
                instantCheckBox.setChecked(false);
                Log.i("_instant_notif_cb5", "" + instantRequestOn);
            }

        } else {
            instantLayout.setVisibility(View.GONE);
        }



        // Tapping anywhere on the row is routed to CheckBoxToggleListener as well as the checkbox
        // itself.
        instantLayout.setOnClickListener(new CheckBoxToggleListener(this));


        // Asks the server for fresh profile data with an empty JSON payload on every view
        // creation.
        MasterNavigation.socket.emit("get_my_info", "{}");

        // Must be created before refreshAlerts below, which reads reminder flags from it.
        // Listeners attached earlier cannot assume it exists until this line has run.
        driverSession = new AppPreferences(getContext());



        refreshAlerts();

        // The guide tour starts one second after view creation, and only while the session does
        // not yet have its home flag set.
        if (!driverSession.isHome()){

            new Handler().postDelayed(new GuideTourStarter(this),1000);
        }




        return view;
    }


    /**
     * Handles a result only when resultCode is RESULT_OK and requestCode is 200. The picked file
     * is decoded, resized and then uploaded through imageUploader.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 200) {

                String filePath = imageUploader.getPath(data);

                Log.i("_filePath", "" + filePath);

                // Some pickers return no file path, so that case is reported to the user instead
                // of being decoded.
                if (filePath != null) {

                    imageUploader.bitmap = BitmapFactory.decodeFile(filePath);
                    ImageResizer imageResizer = new ImageResizer();

                    imageUploader.bitmap = imageResizer.resize(filePath, imageUploader.bitmap);

                    imageUploader.upload();

                } else {

                    Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                    dialog.showMessage(getResources().getString(R.string.str_upload_error));
                }

            }
        }

    }

    /**
     * Applies the same rule to both the message tile and the wallet tile. If the session reminder
     * flag is set, its stored count is shown as an animated badge, for example wallet count 2
     * shows "2"; otherwise the tile is reset to its default state.
     */
    public void refreshAlerts (){

        if (driverSession.isMessageReminder()){

            showCountAlert(messageLayout,messageAltLayout,messageAlertLayout,messageAlertText,driverSession.getMessageReminderTime());

        }else{

            showDefaultAlert(messageLayout,messageAltLayout,messageAlertLayout);

        }

        if (driverSession.isWalletReminder()){

            showCountAlert(walletLayout,walletAltLayout,walletAlertLayout,walletAlertText,driverSession.getWalletReminderTime());

        }else{

            showDefaultAlert(walletLayout,walletAltLayout,walletAlertLayout);

        }

    }
}
