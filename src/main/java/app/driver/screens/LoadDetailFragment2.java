/*
 * Shows the full details of one freight load to a driver and lets the driver start a price
 * registration for it. onCreateView picks the load from the StaticDataLoader lists using the
 * static fragmentMode and LoadsAdapter.selectedIndex. It then fills the header and state-dependent
 * sections, asks the server for the load's bids over MasterNavigation.socket, and hands the rest
 * to the static bindLoad. Views, the shown load id and several load values live in static fields,
 * so bindLoad can run without an instance, but only after onCreateView has stored them, and it
 * ignores any load whose id differs from loadId. For a load in state "0" it shows the register
 * button, whose path runs through confirmRegistration into CustomDialogManager, and starts a
 * countdown tick one second later.
 */
package app.driver.screens;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data.favorite.DriverDbHelper;
import app.driver.models.PriorityComparator;
import app.driver.models.UploadedImage;
import app.ui.adapter.AuctionAdapter;
import app.ui.adapter.DestinationAdapter;
import app.ui.adapter.LoadsAdapter;
import app.ui.adapter.UploadedImagesAdapter;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Most views are static, so each onCreateView overwrites the references left by any earlier
 * instance, and the static bindLoad always writes into the newest inflated layout.
 */
public class LoadDetailFragment2 extends Fragment {
    /**
     * Context captured in onCreateView; the static bindLoad uses it for string, integer and
     * drawable resources and for its layout managers, so it must be set before any bind.
     */
    public static Context appContext;
    public static boolean isRefreshing = false;
    ImageView backIcon, multipleDesIcon;
    LinearLayout topLayout;
    /**
     * Filled by findViewById in onCreateView and written by bindLoad, so they must be assigned
     * before bindLoad is first called.
     */
    public static TextView sourceCityText, sourceProvinceText, destinationCityText, destinationProvinceText,
            requestedVehicleText, auctionStatusText,requestDateText,loadingDateText,
            packagingCountText,packagingTypeText, lengthText,widthText,heightText,weightText,valueText,loadDescriptionText,
            noPackagingText,noDimensionsText,customIdText,loadingDescText,evacuationIntervalText,
            evacuationDescText,sourceAddressText,destinationAddressText,estimateKmText,
            loadTypeText;
    TextView priceRuleText, cancelReasonText, multipleDesText;
    /**
     * Holds the formatted request date from the last bindLoad, kept so it stays readable after the
     * bind.
     */
    public static String requestDateValue;
    public static String loadingDateValue;
    /**
     * Raw measurement and packaging values from the last bound load; bindLoad overwrites each one
     * only when the load's value is non-null, otherwise the previous value stays.
     */
    public static String lengthValue = "";
    public static String widthValue = "";
    public static String heightValue = "";
    public static String packagingCountValue = "";
    public static String packagingTypeValue = "";
    /**
     * Id of the load on screen, set in onCreateView before bindLoad runs; bindLoad compares
     * against it and ignores any other load.
     */
    public static String loadId ="";
    public static String loadState;
    /**
     * Id looked up in StaticDataLoader.notificationLoads in the two notified modes, so it must be
     * set before onCreateView runs in those modes.
     */
    public static String notifiedLoadId;
    public static RecyclerView multipleDesRecycler, auctionsRecycler,loadImagesRecycler,multipleDesAddressRecycler;
    public static DestinationAdapter multipleDesAdapter, addressAdapter;
    public static AuctionAdapter auctionAdapter;
    public static UploadedImagesAdapter loadImageAdapter;
    public static RelativeLayout packagingRel, dimensionsRel, suggestedPriceRel, barbariRel;
    RelativeLayout cancelReasonRel, countDownRel, auctionStatusRel, destinationRel;

    /**
     * Owner of the shown load, set in onCreateView and compared with noOwnerId in
     * confirmRegistration to choose between the alert and the direct register dialog.
     */
    public static String loadOwnerId;
    public static List<UploadedImage> loadImages;

    /**
     * Flags copied from the load by bindLoad and onCreateView, so they describe the load shown
     * last.
     */
    public static boolean isPriceFixed;
    public static boolean isDriverVerified;
    public static boolean isCustomerVerified;

    TextView finalPriceText,suggestedPriceText;
    public static TextView userNameText;
    RelativeLayout userProfileRel,selectedDriverRel;
    LinearLayout loadInfoLayout;
    private static ImageView userProfileImage;
    ImageView driverImage,tariffDescIcon;
    TextView driverNameText;

    public static String sessionToken = "";
    public static String noOwnerId = "";
    /**
     * Driver's server user id read from DriverDbHelper in onCreateView; bindLoad calls equals on
     * it whenever the load has a driver id, so it must be non-null by then.
     */
    private static String deviceId;
    DriverDbHelper deviceHelper;
    CustomDialogManager loadActionHandler;
    public static Button priceRegisterButton;
    /**
     * The load being shown. It starts as an empty PriorityComparator and is replaced in
     * onCreateView when fragmentMode matches a branch; confirmRegistration and bindDriverInfo read
     * it.
     */
    public static PriorityComparator currentLoad = new PriorityComparator();

    AppPreferences userActionDialog;
    static LinearLayout barbariLocateLayout;
    static LinearLayout barbariCallLayout;
    static LinearLayout calLocateButtonsLayout;
    static TextView barbariNameText;
    static TextView barbariAddressText;
    private static TextView suggestedPriceAnsText;

    ScrollView scrollView;

    ExpandableLayout multipleDesExpandable;
    RelativeLayout multipleDesRel;

    /**
     * Fills a Point with the default display size in pixels; x is the width used for dialog
     * sizing.
     */
    private Point getScreenSize(AppCompatActivity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Sizes a dialog to 85% of the screen width with wrapped height; for a 1080 px wide screen,
     * 1080 * 0.85 = 918 px, and the int cast drops any fraction. Nothing is changed when the
     * dialog has no window.
     */
    void setDialogWidth(Dialog dialog, AppCompatActivity activity) {

        Point size = getScreenSize(activity);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout((int) (size.x * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Fills the detailed sections of the screen from a load: vehicle, owner avatar and role,
     * suggested price, freight company, dates, loading and evacuation notes, addresses, packaging,
     * dimensions, weight, value and images. It writes into the static views, so onCreateView must
     * have run, and it rebuilds the address and image adapters on every call.
     */
    public static void bindLoad(final PriorityComparator load)
    {
        if(loadId.equals(load.getLoadId()))// only bind the load that is currently shown
        {
            // A non-null option is appended to the vehicle type after one space; otherwise only
            // the type is shown.
            if(load.getVehicleOption() != null)
            {
                requestedVehicleText.setText(load.getVehicleType()+" "+load.getVehicleOption());
            }
            else
            {
                requestedVehicleText.setText(load.getVehicleType());
            }
            // A Java null leaves the current avatar unchanged, while the literal text "null" is
            // treated as having no picture and shows the default profile icon.
            if(load.getOwnerProfileImage() != null)
            {
                if (!load.getOwnerProfileImage().equals("null")) {
                    // The URL is the server_url resource followed by the uploaded_profile_images
                    // folder, the image name and ".jpg"; an image name abc gives a URL ending in
                    // uploaded_profile_images/abc.jpg.
                    String imagePath =appContext.getResources().getString(R.string.server_url) +"uploaded_profile_images/" +
                            ""+load.getOwnerProfileImage()+".jpg";
                    RequestCreator imageRequest = Picasso.get().load(imagePath);
                    // Picasso scales the download to the size held in two integer resources and
                    // shows the placeholder drawable until the image arrives.
                    imageRequest.resize(appContext.getResources().getInteger(R.integer.img_resize_width),
                            appContext.getResources().getInteger(R.integer.img_resize_height));

                    imageRequest.placeholder(appContext.getResources().getDrawable(R.drawable.placeholder));
                    imageRequest.into(userProfileImage);
                }
                else
                {
                    userProfileImage.setImageDrawable(appContext.getResources().getDrawable(R.drawable.icon_profile2));
                }
            }

            // Price mode 1 shows the suggested price block, grouped by TextFormatter and followed
            // by the currency label; any other mode hides the block.
            if (load.getPriceMode() == 1) {
                suggestedPriceRel.setVisibility(View.VISIBLE);
                suggestedPriceAnsText.setText(TextFormatter.formatGroupedNumber(String.valueOf(load.getSuggestedPrice()))+" تومان");
            }
            else {
                suggestedPriceRel.setVisibility(View.GONE);
            }

            // The freight-company block is shown only when the load's freight agent has a company;
            // its name and address text fill the two labels.
            if (load.getFreightAgent().getCompany() != null) {
                barbariRel.setVisibility(View.VISIBLE);
                barbariNameText.setText(load.getFreightAgent().getCompany().getName());
                barbariAddressText.setText(load.getFreightAgent().getCompany().getAddress().getText());
            }
            else {
                barbariRel.setVisibility(View.GONE);
            }

            // The call and locate buttons follow the static LoadsAdapter.isBitsMode flag, which
            // bindLoad reads at the time of each bind.
            if(LoadsAdapter.isBitsMode)
            {
                calLocateButtonsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                calLocateButtonsLayout.setVisibility(View.GONE);
            }

            // New listeners are attached on each bind so the call and locate actions always carry
            // the load that was bound last.
            barbariCallLayout.setOnClickListener(new BarbariCallClickListener(load));

            barbariLocateLayout.setOnClickListener(new MapDirectionsListener(load));



            // Owner types 0, 1 and 2 each set a fixed role label; any other value leaves whatever
            // text the label already had.
            switch (load.getOwnerType()) {
                case 0: // load owner
                    userNameText.setText("صاحب بار");
                    break;

                case 1: // company representative
                    userNameText.setText("نماینده شرکت");
                    break;

                case 2: // freight company representative
                    userNameText.setText("نماینده باربری");
                    break;
            }
            // This runs after the role label is set, so when the load's driver is this device's
            // driver, the owner's own name replaces the role label.
            if (load.getDriverId() != null) {
                if (deviceId.equals(load.getDriverId())) {
                    userNameText.setText(load.getOwnerName());
                }
            }


            requestDateValue = TextFormatter.formatDateTime(load.getRequestDate());
            loadingDateValue = TextFormatter.formatDateTime(load.getLoadingDate());

            requestDateText.setText(requestDateValue);
            loadingDateText.setText(loadingDateValue);


            // The static flags mirror the load on every bind, so a later bind of the same load
            // resets them.
            if (load.isPriceFixed()) {
                isPriceFixed = true;
            }
            else {
                isPriceFixed = false;
            }

            if(load.isDriverVerified()) {
                isDriverVerified = true;
            }
            else {
                isDriverVerified = false;
            }


            // An empty description shows a fixed placeholder label; the getter's value must be
            // non-null because isEmpty is called on it.
            if (!load.getLoadingDescription().isEmpty()) {
                loadingDescText.setText(load.getLoadingDescription());
            } else
            {
                loadingDescText.setText("وارد نشده");
            }

            // Only the start time is tested for emptiness. With start 08:30:00 and end 17:00:00,
            // getHourMinute gives 08:30 and 17:00, and the label joins them between fixed words.
            if (!load.getEvacuationStart().isEmpty()) {
                String fromHour = getHourMinute(load.getEvacuationStart());
                String toHour = getHourMinute(load.getEvacuationEnd());
                evacuationIntervalText.setText("از " + fromHour + " تا " + toHour);
            } else {
                evacuationIntervalText.setText("وارد نشده");
            }

            if (!load.getEvacuationDescription().isEmpty()) {
                evacuationDescText.setText(load.getEvacuationDescription());
            }  else
            {
                evacuationDescText.setText("وارد نشده");
            }

            sourceAddressText.setText(load.getSourceAddress());
            destinationAddressText.setText(load.getDestinationAddress());

                // The address list is rebuilt with a new DestinationAdapter in mode 2 and a fresh
                // vertical layout manager on every bind.
                addressAdapter = new DestinationAdapter(load.getMoreDestinations(),2);
                multipleDesAddressRecycler.setLayoutManager(new LinearLayoutManager(appContext));
                multipleDesAddressRecycler.setAdapter(addressAdapter);
                addressAdapter.notifyDataSetChanged();

            // Distance and duration are joined by a comma; when no distance is given, the label
            // keeps its previous text.
            if(load.getEstimatedDistance() != null)
            {
                estimateKmText.setText(load.getEstimatedDistance()+" ، "+load.getEstimatedDuration());
            }

            if(load.getLoadType() != null)
            {
                loadTypeText.setText(load.getLoadType());
            }

            // The count is shown digit-grouped and stored in packagingCountValue; a null count
            // shows a dash and leaves the stored value as it was.
            if(load.getPackagingCount() != null)
            {
                packagingCountText.setText(TextFormatter.formatGroupedNumber(load.getPackagingCount()));
                packagingCountValue = load.getPackagingCount();
            }
            else
            {
                packagingCountText.setText(" - ");
            }

            if(load.getPackagingType() != null)
            {
                packagingTypeText.setText(load.getPackagingType());
                packagingTypeValue = load.getPackagingType();
            }
            else
            {
                packagingTypeText.setText(" - ");
            }

            // The packaging block is hidden only when both count and type are null; if either one
            // is present, the block is shown with a dash for the missing part.
            if(load.getPackagingCount() == null && load.getPackagingType() == null)
            {
                packagingRel.setVisibility(View.GONE);
                noPackagingText.setVisibility(View.VISIBLE);
            }
            else
            {
                packagingRel.setVisibility(View.VISIBLE);
                noPackagingText.setVisibility(View.GONE);
            }

            // Each dimension shows its value or a dash on its own, and a non-null value is also
            // kept in the matching static field.
            if(load.getLength() != null)
            {
                lengthText.setText(load.getLength());
                lengthValue = load.getLength();
            }
            else
            {
                lengthText.setText(" - ");
            }

            if(load.getWidth() != null)
            {
                widthText.setText(load.getWidth());
                widthValue = load.getWidth();
            }
            else
            {
                widthText.setText(" - ");
            }

            if(load.getHeight() != null)
            {
                heightText.setText(load.getHeight());
                heightValue = load.getHeight();
            }
            else
            {
                heightText.setText(" - ");
            }

            // All three dimensions must be null for the dimensions block to give way to the
            // no-dimensions label.
            if(load.getLength() == null && load.getWidth() == null && load.getHeight() == null)
            {
                dimensionsRel.setVisibility(View.GONE);
                noDimensionsText.setVisibility(View.VISIBLE);
            }
            else
            {
                dimensionsRel.setVisibility(View.VISIBLE);
                noDimensionsText.setVisibility(View.GONE);
            }

            // With a non-null weight, only the units kg and ton produce text; any other unit
            // leaves the label unchanged. An exception here, such as a null unit, is only logged
            // and also leaves the label unchanged.
            if(load.getWeight() != null)
            {
                try {
                    if (load.getWeightUnit().equals("kg")) {
                        weightText.setText(TextFormatter.formatGroupedNumber(load.getWeight()) + " کیلوگرم");
                    } else if (load.getWeightUnit().equals("ton")) {
                        weightText.setText(TextFormatter.formatGroupedNumber(load.getWeight())+" تن");
                    }
                }
                catch (Exception ex){
                    Log.i("_catch","this load has weight=0 and no weight_unit item");
                }
            }
            else
            {
                weightText.setText("وارد نشده");
            }

            // The value is shown digit-grouped with the currency label; if formatting throws, the
            // raw value string is shown instead.
            try {
                valueText.setText(TextFormatter.formatGroupedNumber(load.getLoadValue())+" تومان");
            }
            catch (Exception ex){
                valueText.setText(load.getLoadValue());
                Log.i("_catch","value is 0");
            }


            loadDescriptionText.setText(load.getLoadDescription());
            customIdText.setText(load.getCustomId());

            // Images are picked from the shared StaticDataLoader.loadImages list by matching load
            // id into a new list, shown in a horizontal row; a load with no matches gets an empty
            // list.
            loadImages = new ArrayList<>();
            for(int i=0; i< StaticDataLoader.loadImages.size(); i++)
            {
                if(load.getLoadId().equals(StaticDataLoader.loadImages.get(i).getLoadId()))
                {
                    loadImages.add(StaticDataLoader.loadImages.get(i));
                }
            }
            loadImageAdapter = new UploadedImagesAdapter(loadImages);
            loadImagesRecycler.setLayoutManager(new LinearLayoutManager(appContext,LinearLayoutManager.HORIZONTAL,false));
            loadImagesRecycler.setAdapter(loadImageAdapter);
            loadImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the first two colon-separated parts of a time, so 08:30:00 becomes 08:30. The input
     * must contain at least one colon, or the index 1 access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getHourMinute(String hour)
    {
        String [] splitHourMinute = hour.split(":");
        return splitHourMinute[0]+":"+splitHourMinute[1];
    }

    /**
     * Chooses which StaticDataLoader list onCreateView reads the load from; it must be set before
     * the view is created, since equals is called on it.
     */
    public static String fragmentMode;
    public static String lastMode;

    /**
     * The branch is decided by comparing noOwnerId with loadOwnerId: when they differ, an alert
     * asks for confirmation first, and when they are equal the register dialog opens at once. Both
     * paths set CustomDialogManager.mode to register before calling showLoadDialog with
     * currentLoad.
     */
    final void confirmRegistration()
    {
        // the warning dialog appears only when the driver's vehicle differs from the load's vehicle.
        // When they match, the register dialog opens directly.
        if (!noOwnerId.equals(loadOwnerId)) {
            // The dialog is built from getContext, so this must run while the fragment is
            // attached, as it does from the register button's click.
            final Dialog rationaleDialog = new Dialog(getContext());

            rationaleDialog.setContentView(R.layout.custom_dialog_alert);
            setDialogWidth(rationaleDialog, (AppCompatActivity) getActivity());

            LinearLayout titleLayout = (LinearLayout) rationaleDialog.findViewById(R.id.lin_custom_dialog);
            TextView rationaleText = (TextView) rationaleDialog.findViewById(R.id.tv_dialog_message);
            TextView yesText = (TextView) rationaleDialog.findViewById(R.id.tv_ok);
            TextView noText = (TextView) rationaleDialog.findViewById(R.id.tv_continue);
            rationaleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            titleLayout.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));
            rationaleText.setText(getResources().getString(R.string.str_vehicle_contradiction));
            yesText.setText("لغو");
            noText.setText("ادامه");

            // The listeners are attached right after show; both calls run on the UI thread, so no
            // click can be handled in between.
            rationaleDialog.show();
            // The cancel label only dismisses the alert and leaves the load untouched.
            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rationaleDialog.dismiss();
                }
            });

            // The continue label dismisses the alert first and then opens the register dialog, the
            // same as the direct path below.
            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rationaleDialog.dismiss();
                    CustomDialogManager.mode = "register";
                    loadActionHandler.showLoadDialog(currentLoad);
                }
            });
        }

        else {
            CustomDialogManager.mode = "register";
            loadActionHandler.showLoadDialog(currentLoad);
        }
    }




    /**
     * Fills the selected-driver block from currentLoad; it is called only for states 2, 3 and 4.
     * The final price is digit-grouped with the currency label, and the avatar follows the same
     * null and "null" rules as the owner image in bindLoad.
     */
    private void bindDriverInfo() {
        driverNameText.setText(currentLoad.getDriverFirstName()+ " " + currentLoad.getDriverLastName());
        finalPriceText.setText(TextFormatter.formatGroupedNumber(currentLoad.getFinalPrice()) + " تومان");

        if (currentLoad.getDriverProfileImage() != null) {
            if (!currentLoad.getDriverProfileImage().equals("null")) {
                String imagePath = getContext().getResources().getString(R.string.server_url) +
                        "uploaded_profile_images/" + currentLoad.getDriverProfileImage() + ".jpg";
                RequestCreator imageRequest = Picasso.get().load(imagePath);
                imageRequest.resize(getResources().getInteger(R.integer.img_resize_width),
                        getResources().getInteger(R.integer.img_resize_height));
                imageRequest.placeholder(getResources().getDrawable(R.drawable.placeholder));
                imageRequest.into(driverImage);
            } else {
                driverImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile2));
            }
        }
        Log.i("_driver_id", currentLoad.getDriverId());
    }

    /**
     * Inflates the layout, stores every view in its field, picks currentLoad by fragmentMode, then
     * fills the screen and sets visibility by load state. loadId, appContext and deviceId are set
     * before bindLoad is called, and the bid request is sent for that loadId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_detail_load_v2, container, false);

        // The root view must be focusable and focused to receive key events, which is how
        // BackKeyListener6 sees the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener6(this));


        backIcon = (ImageView)view.findViewById(R.id.iv_back_load_detail);
        topLayout = (LinearLayout)view.findViewById(R.id.lin_top);

        // The static fields receive the new layout's views, replacing any from an earlier
        // instance.
        sourceCityText = (TextView)view.findViewById(R.id.tv_source_city);
        sourceProvinceText = (TextView)view.findViewById(R.id.tv_source_province);
        destinationCityText = (TextView)view.findViewById(R.id.tv_destination_city);
        destinationProvinceText = (TextView)view.findViewById(R.id.tv_destination_province);

        requestedVehicleText = (TextView)view.findViewById(R.id.tv_requested_vehicle);
        auctionStatusText = (TextView)view.findViewById(R.id.tv_auction_status);
        requestDateText = (TextView)view.findViewById(R.id.tv_request_date_ans);
        loadingDateText = (TextView)view.findViewById(R.id.tv_loading_date_ans);

        packagingCountText = (TextView)view.findViewById(R.id.tv_packaging_count);
        packagingTypeText = (TextView)view.findViewById(R.id.tv_packaging_type);
        lengthText = (TextView)view.findViewById(R.id.tv_length);
        widthText = (TextView)view.findViewById(R.id.tv_width);
        heightText = (TextView)view.findViewById(R.id.tv_height);
        weightText = (TextView)view.findViewById(R.id.tv_weight_ans);
        valueText = (TextView)view.findViewById(R.id.tv_value_ans);
        loadDescriptionText = (TextView)view.findViewById(R.id.tv_load_description_ans);
        noPackagingText = (TextView)view.findViewById(R.id.tv_no_enter_packaging);
        noDimensionsText = (TextView) view.findViewById(R.id.tv_no_enter);

        customIdText = (TextView)view.findViewById(R.id.tv_custom_id_ans);
        loadingDescText = (TextView)view.findViewById(R.id.tv_loading_desc_ans);
        evacuationIntervalText = (TextView)view.findViewById(R.id.tv_evacuation_interval_ans);
        evacuationDescText = (TextView)view.findViewById(R.id.tv_evacuation_desc_ans);
        sourceAddressText = (TextView)view.findViewById(R.id.tv_source_address_ans);
        destinationAddressText= (TextView)view.findViewById(R.id.tv_destination_address_ans);
        estimateKmText= (TextView)view.findViewById(R.id.tv_estimate_km_ans);

        loadTypeText= (TextView)view.findViewById(R.id.tv_load_type_ans);
        cancelReasonText = (TextView)view.findViewById(R.id.tv_cancel_reason);


        packagingRel = (RelativeLayout)view.findViewById(R.id.rel_packaging_ans);
        dimensionsRel = (RelativeLayout)view.findViewById(R.id.rel_length_width_height_ans);
        cancelReasonRel = (RelativeLayout)view.findViewById(R.id.rel_cancel_reason);

        auctionsRecycler = (RecyclerView)view.findViewById(R.id.rv_auctions);

        countDownRel = (RelativeLayout)view.findViewById(R.id.rel_count_down);
        auctionStatusRel = (RelativeLayout)view.findViewById(R.id.rel_auction_status);
        countDownDayText = (TextView)view.findViewById(R.id.tv_count_down_day);
        countDownHourText = (TextView)view.findViewById(R.id.tv_count_down_hour);
        countDownMinuteText = (TextView)view.findViewById(R.id.tv_count_down_minute);
        countDownSecondText = (TextView)view.findViewById(R.id.tv_count_down_second);
        priceRegisterButton = (Button) view.findViewById(R.id.btn_price_register);
        priceRuleText = (TextView)view.findViewById(R.id.tv_price_rule);

        loadImagesRecycler = (RecyclerView)view.findViewById(R.id.rv_load_images);

        destinationRel = (RelativeLayout)view.findViewById(R.id.rel_destination);

        multipleDesExpandable = (ExpandableLayout)view.findViewById(R.id.exp_layout_multiple_des);
        multipleDesRel = (RelativeLayout)view.findViewById(R.id.rel_multiple_des);
        multipleDesIcon = (ImageView)view.findViewById(R.id.iv_multiple_des);
        multipleDesText = (TextView)view.findViewById(R.id.tv_multiple_des);
        multipleDesRecycler = (RecyclerView)view.findViewById(R.id.rv_multiple_des);
        multipleDesAddressRecycler = (RecyclerView)view.findViewById(R.id.rv_multiple_des_address);

        suggestedPriceRel = (RelativeLayout)view.findViewById(R.id.rel_suggested_price);

        userProfileRel=(RelativeLayout)view.findViewById(R.id.rel_user_profile);
        userProfileImage=(ImageView)view.findViewById(R.id.iv_user_profile);
        userNameText=(TextView) view.findViewById(R.id.tv_user_name);
        suggestedPriceText = (TextView)view.findViewById(R.id.tv_suggested_price);
        suggestedPriceAnsText = (TextView)view.findViewById(R.id.tv_suggested_price_ans);
        loadInfoLayout = view.findViewById(R.id.lin_load_info);

        selectedDriverRel=(RelativeLayout)view.findViewById(R.id.rel_selected_driver);
        driverImage=(ImageView)view.findViewById(R.id.iv_driver);
        driverNameText =(TextView) view.findViewById(R.id.tv_driver_name);
        finalPriceText = (TextView) view.findViewById(R.id.tv_final_price_ans);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        twoWayTagText = (TextView)view.findViewById(R.id.tv_is_two_way_tag);
        tariffDescIcon = (ImageView) view.findViewById(R.id.iv_tariff_desc);
        barbariRel = (RelativeLayout) view.findViewById(R.id.rel_barbari);
        barbariNameText = (TextView) view.findViewById(R.id.tv_barbari_name_id);
        barbariAddressText = (TextView) view.findViewById(R.id.tv_barbari_adrs_id);

        barbariCallLayout = (LinearLayout) view.findViewById(R.id.lin_barbari_call_id);
        barbariLocateLayout = (LinearLayout) view.findViewById(R.id.lin_barbari_locat_id);
        calLocateButtonsLayout= (LinearLayout) view.findViewById(R.id.lin_cal_locate_btns);





        // Both typefaces are loaded from the app's assets folder each time the view is created.
        Typeface face_bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        sourceCityText.setTypeface(face_bold);
        destinationCityText.setTypeface(face_bold);
        requestedVehicleText.setTypeface(face_bold);
        driverNameText.setTypeface(face_bold);
        finalPriceText.setTypeface(face_bold);
        auctionStatusText.setTypeface(face_bold);
        cancelReasonText.setTypeface(face_bold);
        suggestedPriceText.setTypeface(face_bold);
        suggestedPriceAnsText.setTypeface(face_bold);
        priceRegisterButton.setTypeface(face_bold);
        multipleDesText.setTypeface(face_bold);
        loadDescriptionText.setTypeface(face_bold);


        Typeface face_light = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Light.ttf");
        countDownDayText.setTypeface(face_light);
        countDownHourText.setTypeface(face_light);
        countDownMinuteText.setTypeface(face_light);
        countDownSecondText.setTypeface(face_light);




        multipleDesExpandable.addOnLayoutChangeListener(new ToggleIconLayoutListener(this));
        loadActionHandler = new CustomDialogManager(getActivity());

        // deviceId is read here, before bindLoad at the end of this method, because bindLoad
        // compares it with the load's driver id.
        deviceHelper = new DriverDbHelper(getContext());
        deviceId = deviceHelper.queryDriverServerUserId(null,null);

        userProfileRel.setOnClickListener(new LoadClickListener(this));

        // These start hidden for every load; only the state "0" branch at the end shows them
        // again.
        countDownRel.setVisibility(View.GONE);
        priceRegisterButton.setVisibility(View.GONE);
        priceRuleText.setVisibility(View.GONE);
        // appContext must be set before bindLoad below, which uses it for resources and layout
        // managers.
        appContext = getContext();

        backIcon.setOnClickListener(new BackPressClickListener(this));

        // In the list modes, LoadsAdapter.selectedIndex is an index into the named list and must
        // lie within its size. If fragmentMode matches no branch, currentLoad keeps the load it
        // held before.
        if(fragmentMode.equals("all_loads") || fragmentMode.equals("my_bits")) {
            currentLoad = StaticDataLoader.loadList.get(LoadsAdapter.selectedIndex);
        }
        else if(fragmentMode.equals("my_loads")||fragmentMode.equals("my_loads_filter"))
        {
            // in these modes the index points into lastLoadList, not loadList.
            currentLoad = StaticDataLoader.lastLoadList.get(LoadsAdapter.selectedIndex);
        }
        else if(fragmentMode.equals("all_loads_filter") || fragmentMode.equals("my_bits_filter")
                || fragmentMode.equals("all_loads_filter_inquiry"))
        {
            currentLoad = StaticDataLoader.loadList.get(LoadsAdapter.selectedIndex);
        }
        else if(fragmentMode.equals("notified_load_dialog"))
        {
            // The loop runs to the end, so the last matching notification load is used; with no
            // match, currentLoad keeps its earlier value.
            for(int i=0; i < StaticDataLoader.notificationLoads.size(); i++)
            {
                if(StaticDataLoader.notificationLoads.get(i).getLoadId().equals(notifiedLoadId))
                {
                    currentLoad = StaticDataLoader.notificationLoads.get(i);
                }
            }
        }
        else if(fragmentMode.equals("notified_load_notification"))
        {
            for(int i=0; i < StaticDataLoader.notificationLoads.size(); i++)
            {
                if(StaticDataLoader.notificationLoads.get(i).getLoadId().equals(notifiedLoadId))
                {
                    currentLoad = StaticDataLoader.notificationLoads.get(i);
                }
            }
        }
        else if(fragmentMode.equals("notified_load_link_message"))
        {
            // The link-message mode always takes the first entry of loadList, so that list must
            // not be empty.
            currentLoad = StaticDataLoader.loadList.get(0);
        }

        // States 0 to 5 and 10 each get their own background; any other state keeps the background
        // from the layout.
        switch (currentLoad.getState()) {
            case "0":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state0_bg));
                break;
            case "1":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state1_bg));
                break;
            case "2":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state2_bg));
                break;
            case "3":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state3_bg));
                break;
            case "4":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state4_bg));
                break;
            case "5":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state5_bg));
                break;
            case "10":
                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state10_bg));
                break;
        }

        // states 2, 3 and 4 show the selected driver
            if (currentLoad.getState().equals("2") || currentLoad.getState().equals("3") || currentLoad.getState().equals("4")) {
            selectedDriverRel.setVisibility(View.VISIBLE);
            bindDriverInfo();
        } else {
            selectedDriverRel.setVisibility(View.GONE);
        }

        // The cancel reason appears only for state "10" with a non-null reason.
        if (currentLoad.getState().equals("10") && currentLoad.getCancelReason() != null)
        {
            cancelReasonRel.setVisibility(View.VISIBLE);
            cancelReasonText.setText(currentLoad.getCancelReason());
        }
        else {
            cancelReasonRel.setVisibility(View.GONE);
        }

        selectedDriverRel.setOnClickListener(new ScrollToSectionClick(this));



        sourceCityText.setText(currentLoad.getSourceCity());
        sourceProvinceText.setText(currentLoad.getSourceProvince());
        destinationCityText.setText(currentLoad.getDestinationCity());
        destinationProvinceText.setText(currentLoad.getDestinationProvince());

        // When there are extra destinations, the single destination row is swapped for the
        // expandable list of extra cities, built with DestinationAdapter mode 1.
        try {
            if (currentLoad.getMoreDestinations().length() != 0)
            {
                destinationRel.setVisibility(View.GONE);
                multipleDesRel.setVisibility(View.VISIBLE);
                multipleDesAdapter = new DestinationAdapter(currentLoad.getMoreDestinationCities(),1);
                multipleDesRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
                multipleDesRecycler.setAdapter(multipleDesAdapter);
                multipleDesAdapter.notifyDataSetChanged();
            }
            else
            {
                destinationRel.setVisibility(View.VISIBLE);
                multipleDesRel.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            // If reading the extra destinations throws, neither row's visibility is changed, so
            // both keep their layout defaults.
            Log.i("_catch","previous loads don't have more_destinations item");
        }

        if(currentLoad.getVehicleOption() != null)
        {
            requestedVehicleText.setText(currentLoad.getVehicleType()+" "+currentLoad.getVehicleOption());
        }
        else
        {
            requestedVehicleText.setText(currentLoad.getVehicleType());
        }
        auctionStatusText.setText(currentLoad.getAuctionStatus());


        // loadId must be updated before bindLoad, since bindLoad binds only a load whose id equals
        // it.
        loadId = currentLoad.getLoadId();
        loadState = currentLoad.getState();

        // show or hide the two-way tag
        try {
            if (currentLoad.isTwoWay())
            {
                twoWayTagText.setVisibility(View.VISIBLE);
            }
            else
            {
                twoWayTagText.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            Log.i("_catch","previous loads don't have is_two_way item");
        }

        // Fills the remaining sections; bindLoad passes its id check because loadId was just taken
        // from this same load.
        bindLoad(currentLoad);


        // share the suggested price with the auction list
        if (currentLoad.getPriceMode() == 1)
        {
            // The suggested price is passed to AuctionAdapter through static fields. When
            // highlighting is turned off, the earlier reference price is left in place.
            AuctionAdapter.priceHighlightEnabled = true;
            AuctionAdapter.referencePrice = currentLoad.getSuggestedPrice();
        }
        else {
            AuctionAdapter.priceHighlightEnabled = false;
        }

        // Stored for confirmRegistration, which compares it with noOwnerId.
        loadOwnerId = currentLoad.getOwnerId();
        if (currentLoad.isCustomerVerified() == true) {
            isCustomerVerified = true;
        }
        else {
            isCustomerVerified = false;
        }

        // request the bids of this load
        JSONObject jsonParams = new JSONObject();
        // a JSONException is only printed, and the emit below still goes out.
        try {
            // A JSONException here is only printed, and the request is sent with whatever the
            // object holds.
            jsonParams.put("load_id", loadId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server receives a get_bits event whose payload holds the shown load id.
        MasterNavigation.socket.emit("get_bits", jsonParams); //emit to server
        // The shared bid list is replaced with an empty one after the request is sent, and
        // bitsInitialized is set to true.
        StaticDataLoader.bitList = new ArrayList<>();
        StaticDataLoader.bitsInitialized = true; // initialize bit array.



        try {
            // A null tariff text, or an exception while reading it, falls back to the fixed tariff
            // label.
            if (currentLoad.getTariffText() != null) {
                suggestedPriceText.setText(currentLoad.getTariffText());
            }
            else {
                suggestedPriceText.setText("تعرفه : ");
            }
        }
        catch (Exception ex) {
            suggestedPriceText.setText("تعرفه : ");
        }

        tariffDescIcon.setOnClickListener(new SubmitClick(this));


        priceRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRegistration();
            }
        });

        priceRuleText.setOnClickListener(new ShowMessageClick(this));

        // Only an open load (state "0") shows the register button, the price rule and the
        // countdown, and hides the auction status. Any other state shows the status and keeps the
        // register controls hidden from earlier in this method.
        if(currentLoad.getState().equals("0"))
        {
            priceRegisterButton.setVisibility(View.VISIBLE);
            priceRuleText.setVisibility(View.VISIBLE);
            countDownRel.setVisibility(View.VISIBLE);
            auctionStatusRel.setVisibility(View.GONE);
            startCountDown();
        }
        else
        {
            countDownRel.setVisibility(View.GONE);
            auctionStatusRel.setVisibility(View.VISIBLE);
        }


        return view;
    }

    TextView twoWayTagText;

    /**
     * Countdown labels set in onCreateView; the handler and runnable are created by
     * startCountDown.
     */
    TextView countDownDayText,countDownHourText,countDownMinuteText,countDownSecondText;
    Runnable countDownRunnable;
    Handler countDownHandler;

    /**
     * Creates a Handler on the calling thread's Looper and posts a CountDownRunnable for this
     * fragment with a delay of 1000 ms. Each call replaces the stored handler and runnable.
     */
    public void startCountDown(){
        countDownHandler = new Handler();
        countDownRunnable = new CountDownRunnable(this);
        countDownHandler.postDelayed(countDownRunnable, 1000);
    }

}
