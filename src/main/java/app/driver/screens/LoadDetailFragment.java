/*
 * Shows the detail screen for one load chosen from a static list. It inflates one of five layouts
 * by the load's state string ("1", "2", "3", "4" or "10") and fills it through the shared bind
 * helpers, which all read currentLoad and rootView. onCreateView must pick currentLoad from
 * StaticDataLoader, using listType and LoadsAdapter.selectedIndex, and inflate rootView before any
 * helper runs. States 2, 3 and 4 request process messages by emitting on MasterNavigation.socket,
 * and states 2 and 3 start a repeating Handler task that onDestroyView removes. Button clicks are
 * passed to separate listener classes built with this fragment, and state is exposed through
 * public static fields such as loadId, isResumed and listType.
 */
package app.driver.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DestinationAdapter;
import app.ui.adapter.LoadMessageAdapter;
import app.ui.adapter.LoadsAdapter;
import app.driver.models.PriorityComparator;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTarget;
import org.json.JSONException;
import org.json.JSONObject;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.obnovan.bar.driver.javaClass.ThemedDialogHelper;
import com.obnovan.bar.driver.service.GpsTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Holds view references for every state layout, but only the fields looked up in the branch that
 * matches the load's state are assigned; the rest stay null for the life of that view. The fields
 * are package-private, so classes in the same package, such as the listeners constructed with this
 * fragment, can read them.
 */
public class LoadDetailFragment extends Fragment {

    /**
     * Lists extra destinations; filled by bindRouteInfo only when the load has more destinations.
     */
    RecyclerView multipleDestRecycler;
    /**
     * Created only in the state 2 and state 3 branches. When neither branch has run it stays null,
     * and onDestroyView's catch absorbs the exception from removeCallbacks.
     */
    Handler refreshHandler;
    DestinationAdapter multipleDestAdapter;
    LinearLayout loadInfoLayout;
    /**
     * Stores one shown flag per guide (ready, pickup, deliver), so each tap-target guide is shown
     * only until its flag is set.
     */
    private AppPreferences tutorialPrefs;
    //components
    Runnable refreshTask;
    Button cancelButton, routeToSourceButton, routeToDestinationButton;
    Typeface persianFont, persianBoldFont;
    ImageView userImage;
    RelativeLayout userProfileLayout, callLayout;
    TextView userNameText, statusText;
    RelativeLayout countDownLayout;
    /**
     * Countdown and auction views of the state 1 layout, found in onCreateView before
     * startRefreshTimer posts CountdownTask.
     */
    TextView driverSelectedText, countDownMinuteText, countDownSecondText, twoPointsText, auctionStatusText, vehicleModelText;
    Button confirmReadyButton;
    /**
     * Created by startRefreshTimer for the state 1 countdown; it is separate from refreshHandler.
     */
    Handler delayHandler;
    Runnable delayTask;
    RelativeLayout buttonLayout;
    Button pickUpButton;
    LinearLayout cancelLoadLayout, pickUpAlertLayout;
    TextView alertText;
    /**
     * Agree and disagree belong to the state 2 cancel-agreement panel, while bar name, send-image
     * and deliver belong to the state 3 layout.
     */
    Button agreeButton, disagreeButton, barNameButton, sendBarNameImageButton, deliverButton;
    RelativeLayout receiverInfoLayout, callReceiverLayout;
    /**
     * Receiver and first-destination views of the state 3 layout; bindReceiverInfo writes them, so
     * it can only run after the state 3 lookups.
     */
    TextView destNumberText, destCityText, destProvinceText, destDetailText, destNavigationText, receiverTitleText, receiverNameText, receiverPhoneText;
    RecyclerView receiverInfoRecycler;
    /**
     * Adapter over the extra destinations in the state 3 receiver section, built with mode 4
     * rather than the mode 1 that bindRouteInfo uses.
     */
    DestinationAdapter previousLoadsAdapter;

//state 4
    LinearLayout ratingLayout;
    /**
     * State 4 views: bar name row, rating prompt, rating-done row and selected-driver row.
     */
    RelativeLayout barNameLayout, ratingDoneLayout, selectedDriverLayout;
    RatingBar driverRatingBar;
    TextView driverNameText, scoreText;
    ImageView driverImage;

    /**
     * Text produced by the most recent bindRequestDate and bindLoadingDate calls.
     */
    String formattedRequestDate, formattedLoadingDate;
    public static AlertDialog alertDialog;
    CustomDialogManager messageDialog;
    public static String listType;
    public static String[] valueArray = new String[1];
    /**
     * Period in milliseconds of the state 2/3 refresh loop. It is read again at every repost, so a
     * new value takes effect from the next tick.
     */
    public static int refreshDelayMs = 2000;
    /**
     * Set from currentLoad in onCreateView and sent as load_id by sendLoadStatus; it stays empty
     * until the first view is created.
     */
    public static String loadId = "";
    ImagePicker imagePicker;
    /**
     * Set true when the view is created and again on each refresh tick, and set false in
     * onDestroyView.
     */
    public static boolean isResumed = false;
    public static String screenMode;
    /**
     * Assigned in sendLoadStatus just before the socket request goes out, so it refers to the list
     * inside the current view.
     */
    public static RecyclerView loadProcessRecycler;
    public static View dialogRootView;
    public static LoadMessageAdapter adapter;
    /**
     * The load shown on screen. onCreateView replaces it from the static lists; if listType
     * matches no branch there, this empty instance stays.
     */
    PriorityComparator currentLoad = new PriorityComparator();

    /**
     * Builds a directions URL to the source or destination coordinates of currentLoad and starts
     * an ACTION_VIEW intent for it. For example, destination 35.7, 51.4 gives a URL ending in
     * daddr=35.7,51.4. Any other location string leaves uri empty. If no activity handles the
     * intent, a second ACTION_VIEW intent for the same URI is tried, and if that also fails
     * nothing happens.
     */
    void openMapNavigation(String location) {
        String uri = "";
        if (location.equals("source")) {
            uri = "http://maps.google.com/maps?daddr=" + currentLoad.getSourceLatitude() + "," + currentLoad.getSourceLongitude();
        } else if (location.equals("destination")) {
            uri = "http://maps.google.com/maps?daddr=" + currentLoad.getDestinationLatitude() + "," + currentLoad.getDestinationLongitude();
        }

        // Uses rootView's context, so this only works once onCreateView has inflated a layout.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));

        try {
            rootView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent unrestrictedIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(uri));
                rootView.getContext().startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerEx) {
            }
        }
    }

    /**
     * Asks the server over the shared socket for the process messages of this load. The payload
     * carries load_id, the status number the caller passes (2, 3 or 4 here) and target "driver". A
     * JSONException is printed, and the partly filled object is still emitted.
     */
    private void sendLoadStatus(int onCreate) {
        // Points the static recycler reference at this view's message list before the request is
        // sent.
        loadProcessRecycler = (RecyclerView) rootView.findViewById(R.id.rv_load_process_message);
        JSONObject params = new JSONObject();
        try {
            params.put("load_id", loadId);
            params.put("status", onCreate);
            params.put("target", "driver");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterNavigation.socket.emit("get_load_process_message", params);
    }

    /**
     * One day in minutes: 24 hours × 60 minutes = 1440.
     */
    final int minutesPerDay = 1440;

    public LoadDetailFragment() {
    }

    /**
     * Marks the screen as not resumed and removes the state 2/3 refresh loop. When no loop was
     * created, refreshHandler is null and the empty catch swallows the exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResumed = false;
        try {
            refreshHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {
        }
    }

    /**
     * Checks location availability with a new GpsTracker. When location is unavailable, it
     * replaces the content frame with LocationFragment, without adding to the back stack, and then
     * tries to remove the refresh loop and stop the tracker's updates. Any exception in these
     * steps is swallowed. When location is available nothing is changed.
     */
    final void openGpsFragment() {
        GpsTracker gps = new GpsTracker(getContext());
        if (!gps.isLocationAvailable()) {
            Log.i("lcn", "check");
            try {
                LocationFragment fragment = new LocationFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout_content, fragment);
                transaction.commit();
                refreshHandler.removeCallbacks(refreshTask);
                gps.stopLocationUpdates();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets LoadDetailFragment2.lastMode to "detail" before creating that fragment. It then
     * replaces the content frame with a right-to-left slide and adds the transaction to the back
     * stack, so popping it returns to this screen.
     */
    final void openDetailPage() {
        LoadDetailFragment2.lastMode = "detail";
        LoadDetailFragment2 fragment = new LoadDetailFragment2();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    RelativeLayout destinationLayout, multipleDestLayout;
    ExpandableLayout multipleDestToggleLayout;
    TextView sourceCityText, sourceProvinceText, destinationCityText, destinationProvinceText, requestedVehicleText, multipleDestText;
    ImageView multipleDestArrow;

    /**
     * Looks up the route views and fills source, destination and requested vehicle from
     * currentLoad. When the load has extra destinations, it hides the single-destination row and
     * shows the destination items in a recycler with mode 1. Otherwise the single row is shown.
     * Any exception while reading the extra destinations is logged and leaves both layouts as
     * inflated.
     */
    private void bindRouteInfo() {
        sourceCityText = (TextView) rootView.findViewById(R.id.tv_source_city);
        sourceProvinceText = (TextView) rootView.findViewById(R.id.tv_source_province);
        destinationCityText = (TextView) rootView.findViewById(R.id.tv_destination_city);
        destinationProvinceText = (TextView) rootView.findViewById(R.id.tv_destination_province);
        requestedVehicleText = (TextView) rootView.findViewById(R.id.tv_requested_vehicle);
        destinationLayout = (RelativeLayout) rootView.findViewById(R.id.rel_destination);
        multipleDestToggleLayout = (ExpandableLayout) rootView.findViewById(R.id.exp_layout_multiple_des);
        multipleDestLayout = (RelativeLayout) rootView.findViewById(R.id.rel_multiple_des);
        multipleDestArrow = (ImageView) rootView.findViewById(R.id.iv_multiple_des);
        multipleDestText = (TextView) rootView.findViewById(R.id.tv_multiple_des);
        multipleDestRecycler = (RecyclerView) rootView.findViewById(R.id.rv_multiple_des);
        // The bold font must already be loaded; onCreateView creates it before calling any bind
        // helper.
        sourceCityText.setTypeface(persianBoldFont);
        destinationCityText.setTypeface(persianBoldFont);
        requestedVehicleText.setTypeface(persianBoldFont);
        multipleDestText.setTypeface(persianBoldFont);

        //multiple destinations
        multipleDestToggleLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Every layout change of the expandable section creates a new IconUpdateListener
                // for this fragment and forwards the event to it.
                new IconUpdateListener(LoadDetailFragment.this).onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

            }
        });

        sourceCityText.setText(currentLoad.getSourceCity());
        sourceProvinceText.setText(currentLoad.getSourceProvince());
        destinationCityText.setText(currentLoad.getDestinationCity());
        destinationProvinceText.setText(currentLoad.getDestinationProvince());
        // Model and detail joined by one space; a model "A" with detail "B" shows as "A B".
        requestedVehicleText.setText(currentLoad.getVehicleModel() + " " + currentLoad.getVehicleDetail());
        try {
            // A non-empty extra-destination list switches the screen to the multi-destination
            // view; an empty one keeps the single destination row.
            if (currentLoad.getMoreDestinations().length() != 0) {
                destinationLayout.setVisibility(View.GONE);
                multipleDestLayout.setVisibility(View.VISIBLE);

                multipleDestAdapter = new DestinationAdapter(currentLoad.getDestinationItems(), 1);
                multipleDestRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
                multipleDestRecycler.setAdapter(multipleDestAdapter);
                multipleDestAdapter.refresh();
            } else {
                destinationLayout.setVisibility(View.VISIBLE);
                multipleDestLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }
    }

    TextView finalPriceText, finalPriceValueText, loadingDateText, requestDateText;

    /**
     * Looks up the price views and shows the final price, grouped by TextFormatter, followed by a
     * fixed currency suffix.
     */
    private void bindFinalPrice() {
        finalPriceText = (TextView) rootView.findViewById(R.id.tv_final_price);
        finalPriceValueText = (TextView) rootView.findViewById(R.id.tv_final_price_ans);
        finalPriceText.setTypeface(persianBoldFont);
        finalPriceValueText.setTypeface(persianBoldFont);

        finalPriceValueText.setText(TextFormatter.formatGroupedNumber(currentLoad.getFinalPrice()) + " تومان");
    }

    /**
     * Fills the first destination and the receiver contact in the state 3 layout. If the receiver
     * phone is empty, the call row keeps its inflated visibility. If reading the receiver data
     * throws, the row is hidden. Extra destinations are then listed in the receiver recycler.
     */
    private void bindReceiverInfo() {
        try {
            // Fixed label that numbers this row as the first destination; the extra destinations
            // follow in receiverInfoRecycler.
            destNumberText.setText("مقصد1:");
            destCityText.setText(currentLoad.getDestinationCity());
            destProvinceText.setText(currentLoad.getDestinationProvince());
            destDetailText.setText(currentLoad.getDestinationDetail());

            if (!currentLoad.getReceiverPhone().isEmpty()) {
                callReceiverLayout.setVisibility(View.VISIBLE);
                receiverPhoneText.setText(currentLoad.getReceiverPhone());
                try {
                    // Catching name errors separately keeps the phone shown when only the name is
                    // missing or unreadable.
                    if (!currentLoad.getReceiverName().isEmpty()) {
                        receiverNameText.setText(currentLoad.getReceiverName());
                    }
                } catch (Exception e) {
                    Log.i("_receiver_info", "no name");
                }
            }
        } catch (Exception e) {
            Log.i("_receiver_info", "there is no registered receiver");
            callReceiverLayout.setVisibility(View.GONE);
        }

        callReceiverLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        // Uses the raw extra-destination list with mode 4, not the destination items that
        // bindRouteInfo uses.
        try {
            if (currentLoad.getMoreDestinations().length() != 0) {
                previousLoadsAdapter = new DestinationAdapter(
                        currentLoad.getMoreDestinations(), 4);
                receiverInfoRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
                receiverInfoRecycler.setAdapter(previousLoadsAdapter);
                previousLoadsAdapter.refresh();
            }
        } catch (Exception e) {
            Log.i("_catch", "previous loads don't have more_destinations item");
        }
    }

    /**
     * Creates a new handler and runnable and posts CountdownTask once, after 1000 ms. Each call
     * replaces delayHandler and delayTask, so an earlier post is no longer reachable through these
     * fields.
     */
    public void startRefreshTimer() {
        delayHandler = new Handler();
        delayTask = new Runnable() {
            @Override
            public void run() {
                new CountdownTask(LoadDetailFragment.this).run();
            }
        };
        delayHandler.postDelayed(delayTask, 1000L);
    }

    /**
     * Shows the owner's name and photo. The photo URL is server_url + "uploaded_profile_images/" +
     * image id + ".jpg", so an id of abc loads uploaded_profile_images/abc.jpg. Picasso loads it
     * resized to the configured integers, with a placeholder. The literal text "null" gets the
     * default profile icon, and a real null leaves the ImageView as inflated.
     */
    private void bindUserProfile() {
        userProfileLayout = (RelativeLayout) rootView.findViewById(R.id.rel_user_profile);
        userImage = (ImageView) rootView.findViewById(R.id.iv_user);
        userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
        // callLayout is assigned here, so the tap-target guides in states 2 and 3 depend on this
        // helper running before them.
        callLayout = (RelativeLayout) rootView.findViewById(R.id.rel_call);

        userNameText.setTypeface(persianBoldFont);
        userNameText.setText(currentLoad.getOwnerName());

        if (currentLoad.getOwnerImage() != null) {
            if (!currentLoad.getOwnerImage().equals("null")) {
                String path = getContext().getResources().getString(R.string.server_url) + "uploaded_profile_images/" + currentLoad.getOwnerImage() + ".jpg";
                RequestCreator creator = Picasso.get().load(path);
                creator.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
                creator.placeholder(getResources().getDrawable(R.drawable.placeholder));
                creator.into(userImage);
            } else {
                userImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile));
            }
        }

        // Tapping the owner's profile opens the full detail page.
        userProfileLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetailPage();
                    }
                }

        );
        // The call row passes the click to MemberInfoClickListener, built with this fragment.
        callLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MemberInfoClickListener(LoadDetailFragment.this).onClick(v);
                    }
                }
        );
    }

    /**
     * Fills the state 4 driver section. It looks up and fills the price views itself because the
     * state 4 branch does not call bindFinalPrice. The driver name is first and last name joined
     * by a space, and the photo follows the same URL, resize and "null" rules as bindUserProfile.
     */
    private void bindDriverInfo() {
        driverNameText = (TextView) rootView.findViewById(R.id.tv_driver_name);
        finalPriceText = (TextView) rootView.findViewById(R.id.tv_final_price);
        finalPriceValueText = (TextView) rootView.findViewById(R.id.tv_final_price_ans);
        driverImage = (ImageView) rootView.findViewById(R.id.iv_driver);

        driverNameText.setTypeface(persianBoldFont);
        finalPriceText.setTypeface(persianBoldFont);
        finalPriceValueText.setTypeface(persianBoldFont);

        driverNameText.setText(currentLoad.getDriverFirstName() + " " + currentLoad.getDriverLastName());
        finalPriceValueText.setText(TextFormatter.formatGroupedNumber(currentLoad.getFinalPrice()) + " تومان");

        if (currentLoad.getDriverImage() != null) {
            if (!currentLoad.getDriverImage().equals("null")) {
                String path = getContext().getResources().getString(R.string.server_url) + "uploaded_profile_images/" + currentLoad.getDriverImage() + ".jpg";
                RequestCreator creator = Picasso.get().load(path);
                creator.resize(getResources().getInteger(R.integer.img_resize_width), getResources().getInteger(R.integer.img_resize_height));
                creator.placeholder(getResources().getDrawable(R.drawable.placeholder));
                creator.into(driverImage);
            } else {
                driverImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_profile));
            }
        }
    }

    /**
     * Formats the loading date with TextFormatter, keeps the text in formattedLoadingDate and
     * shows it.
     */
    private void bindLoadingDate() {
        loadingDateText = (TextView) rootView.findViewById(R.id.tv_loading_date_ans);

        formattedLoadingDate = TextFormatter.formatDateTime(currentLoad.getLoadingDate());
        loadingDateText.setText(formattedLoadingDate);
    }

    /**
     * Same as bindLoadingDate, but for the request date; only states 1 and 10 call it.
     */
    private void bindRequestDate() {
        requestDateText = (TextView) rootView.findViewById(R.id.tv_request_date_ans);

        formattedRequestDate = TextFormatter.formatDateTime(currentLoad.getRequestDate());
        requestDateText.setText(formattedRequestDate);
    }

    /**
     * Inflated layout of the current state; every bind helper and openMapNavigation read it, so
     * they must run after inflation.
     */
    View rootView;
    Button completeButton;

    /**
     * Picks the load, loads the fonts, then inflates and wires the layout that matches the load's
     * state, and finally adds the complete button and the back-key handling that every state
     * shares. Each state branch looks up its own views before calling the shared bind helpers,
     * because those helpers and the tap-target guides expect the fields to be set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marked resumed as soon as view creation starts, before any state branch runs.
        isResumed = true;
        // listType chooses which static list selectedIndex points into: "all_loads", "my_bits" and
        // their _filter forms read loadList, while "my_loads" and "my_loads_filter" read
        // lastLoadList.
        if (listType.equals("all_loads") || listType.equals("my_bits")) {
            currentLoad = StaticDataLoader.loadList.get(LoadsAdapter.selectedIndex);
        } else if (listType.equals("my_loads") || listType.equals("my_loads_filter")) {
            currentLoad = StaticDataLoader.lastLoadList.get(LoadsAdapter.selectedIndex);
        } else if (listType.equals("all_loads_filter") || listType.equals("my_bits_filter")) {
            currentLoad = StaticDataLoader.loadList.get(LoadsAdapter.selectedIndex);
        }

        messageDialog = new CustomDialogManager(getActivity());

        // Saved before the state branch so that sendLoadStatus sends this load's id.
        loadId = currentLoad.getLoadId();
        // Both fonts are loaded from assets on every view creation, before the bind helpers that
        // apply them.
        persianFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum).ttf");
        persianBoldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        // State 1 gets the countdown layout with the confirm-and-ready button and cancel button;
        // it sends no socket request here.
        if (currentLoad.getState().equals("1")) {
            rootView = inflater.inflate(R.layout.more_detail_state1_v2, container, false);
            loadInfoLayout = (LinearLayout) rootView.findViewById(R.id.lin_load_info);
            countDownLayout = (RelativeLayout) rootView.findViewById(R.id.rel_count_down);
            driverSelectedText = (TextView) rootView.findViewById(R.id.tv_driver_selected);
            countDownMinuteText = (TextView) rootView.findViewById(R.id.tv_count_down_minute);
            countDownSecondText = (TextView) rootView.findViewById(R.id.tv_count_down_second);
            twoPointsText = (TextView) rootView.findViewById(R.id.tv_two_points);
            auctionStatusText = (TextView) rootView.findViewById(R.id.tv_auction_status);
            vehicleModelText = (TextView) rootView.findViewById(R.id.tv_vehicle_model);
            confirmReadyButton = (Button) rootView.findViewById(R.id.btn_confirm_and_ready);
            cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);

            // Each state branch sets its own background drawable on the load-info block.
            loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state1_bg));
            driverSelectedText.setTypeface(persianBoldFont);

            // Order matters only in that each helper needs rootView and the fonts; these four set
            // independent views.
            bindRouteInfo();
            bindFinalPrice();
            bindRequestDate();
            bindLoadingDate();

            // startRefreshTimer starts CountdownTask after 1000 ms, which then ticks every
            // second. It is not the refresh loop that states 2 and 3 start.
            startRefreshTimer();
            //show target view
            tutorialPrefs = new AppPreferences(getContext());
            // The flag is only set after showThemedDialog returns. If it throws, the flag stays
            // false and the guide is tried again the next time this screen opens.
            if (!tutorialPrefs.isReady()) {
                // Guide shown over the confirm button with a large radius.
                try {
                    ThemedDialogHelper helper = new ThemedDialogHelper(
                            getActivity(), getContext()
                    );
                    helper.showThemedDialog(confirmReadyButton,
                            "تأیید و اعلام آمادگی",
                            getContext().getResources().getString(R.string.guide_ready),
                            getResources().getInteger(R.integer.target_radius_large), true);
                    tutorialPrefs.setReady(true);
                } catch (Exception e) {
                    Log.i("_catch", "target view");
                }
            }

            // openGpsFragment runs first, and ReadyConfirmClickListener runs after it whether or
            // not the location screen was opened.
            confirmReadyButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGpsFragment();
                            new ReadyConfirmClickListener(LoadDetailFragment.this).onClick(v);
                        }
                    }
            );
        } else {
            // State 2: owner profile, pick-up and routing buttons, and a panel for answering a
            // cancel request.
            if (currentLoad.getState().equals("2")) {
                rootView = inflater.inflate(R.layout.more_detail_state2_v2, container, false);
                Log.i("checkLocation", "state2 is run");
                loadInfoLayout = (LinearLayout) rootView.findViewById(R.id.lin_load_info);
                pickUpAlertLayout = (LinearLayout) rootView.findViewById(R.id.lin_alert_pick_up);
                alertText = (TextView) pickUpAlertLayout.findViewById(R.id.tv_alert);
                pickUpButton = (Button) rootView.findViewById(R.id.btn_pick_up_load);
                routeToSourceButton = (Button) rootView.findViewById(R.id.btn_routing_to_source);
                routeToDestinationButton = (Button) rootView.findViewById(R.id.btn_routing_to_destination);
                buttonLayout = (RelativeLayout) rootView.findViewById(R.id.rel_btn);
                cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
                cancelLoadLayout = (LinearLayout) rootView.findViewById(R.id.lin_cancel_load);
                agreeButton = (Button) rootView.findViewById(R.id.btn_agree);
                disagreeButton = (Button) rootView.findViewById(R.id.btn_disagree);


                // The pick-up alert starts hidden; nothing in this method shows it.
                pickUpAlertLayout.setVisibility(View.GONE);

                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state2_bg));

                bindRouteInfo();
                bindUserProfile();
                bindFinalPrice();
                bindLoadingDate();
                // Sent after inflation because sendLoadStatus looks up the message list in
                // rootView.
                sendLoadStatus(2);

                // isAgreed chooses between the action buttons (true) and the cancel-agreement
                // panel (false); only one of the two is visible.
                if (currentLoad.isAgreed()) {
                    cancelLoadLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelLoadLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                }

                //show target view
                tutorialPrefs = new AppPreferences(getContext());
                // Shows two targets in order, first the owner call row and then the pick-up
                // button. The flag is set as soon as start returns, so closing the guide early
                // still counts as shown. An exception before that leaves the flag unset.
                if (!tutorialPrefs.isPickup()) {
                    try {
                        TapTargetSequence sequence = new TapTargetSequence(getActivity());
                        // Exactly two slots, filled at index 0 and index 1 below; an unfilled slot
                        // would leave a null target in the sequence.
                        TapTarget[] targets = new TapTarget[2];
                        // callLayout was set by bindUserProfile above; without that call this
                        // target would have no view.
                        TapTarget callTarget = TapTarget.forView(callLayout, "تماس با صاحب بار", getResources().getString(R.string.guide_call));
                        callTarget.outerCircleColor(R.color.colorPrimary);
                        callTarget.targetCircleColor(R.color.white);
                        callTarget.titleTextSize(18);
                        callTarget.titleTextColor(R.color.white);
                        callTarget.descriptionTextSize(15);
                        callTarget.descriptionTextColor(R.color.txt_dark);
                        callTarget.textTypeface(persianFont);
                        callTarget.drawShadow(true);
                        callTarget.targetRadius(getResources().getInteger(R.integer.target_radius_medium));
                        callTarget.cancelable(true);
                        targets[0] = callTarget;
                        TapTarget pickUpTarget = TapTarget.forView(pickUpButton, "تأیید بارگیری", getResources().getString(R.string.guide_pickup));
                        pickUpTarget.outerCircleColor(R.color.colorPrimary);
                        pickUpTarget.targetCircleColor(R.color.white);
                        pickUpTarget.titleTextSize(18);
                        pickUpTarget.titleTextColor(R.color.white);
                        pickUpTarget.descriptionTextSize(15);
                        pickUpTarget.descriptionTextColor(R.color.txt_dark);
                        pickUpTarget.textTypeface(persianFont);
                        pickUpTarget.drawShadow(true);
                        pickUpTarget.targetRadius(getResources().getInteger(R.integer.target_radius_large));
                        pickUpTarget.cancelable(true);
                        targets[1] = pickUpTarget;
                        sequence.targets(targets);
                        // With this set, cancelling one target moves on to the next instead of
                        // ending the sequence.
                        sequence.continueOnCancel(true);
                        sequence.listener(new EmptyDialogCallbacks(LoadDetailFragment.this));
                        sequence.start();
                        tutorialPrefs.setPickup(true);
                    } catch (Exception e) {
                        Log.i("_catch", "target view");
                    }
                }

                // Cancel opens the slide-to-confirm cancel dialog, which sends driver_cancels.
                cancelButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new CancelLoadClickListener(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );
                // After ConfirmCancelClickListener runs, the panel is swapped locally to the
                // action buttons, the same visibility pair as isAgreed true.
                agreeButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ConfirmCancelClickListener(LoadDetailFragment.this).onClick(v);
                                cancelLoadLayout.setVisibility(View.GONE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            }
                        }
                );
                // After RejectCancelClickListener runs, the screen moves to the detail page.
                disagreeButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RejectCancelClickListener(LoadDetailFragment.this).onClick(v);
                                openDetailPage();
                            }
                        }
                );
                // Pick-up confirmation is handled by PickUpConfirmClickListener, built with this
                // fragment.
                pickUpButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PickUpConfirmClickListener(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );

                // Both routing buttons open external map directions, one to the source and one to
                // the destination.
                routeToSourceButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMapNavigation("source");
                            }
                        }
                );

                routeToDestinationButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMapNavigation("destination");
                            }
                        }
                );

                // This is a self-reposting loop: each run sets isResumed and schedules itself
                // again after refreshDelayMs. With the default of 2000 it fires every 2 seconds
                // until onDestroyView removes it.
                refreshHandler = new Handler();
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        isResumed = true;
                        refreshHandler.postDelayed(refreshTask, refreshDelayMs);
                    }
                };
                refreshHandler.postDelayed(refreshTask, refreshDelayMs);

            } else if (currentLoad.getState().equals("3")) {
                // State 3: receiver info, bar name document buttons, deliver button and routing;
                // it also runs the refresh loop.
                rootView = inflater.inflate(R.layout.more_detail_state3_v2, container, false);
                loadInfoLayout = (LinearLayout) rootView.findViewById(R.id.lin_load_info);
                barNameButton = (Button) rootView.findViewById(R.id.btn_barname);
                sendBarNameImageButton = (Button) rootView.findViewById(R.id.btn_send_barname_img);
                deliverButton = (Button) rootView.findViewById(R.id.btn_deliver_load);
                routeToSourceButton = (Button) rootView.findViewById(R.id.btn_routing_to_source);
                routeToDestinationButton = (Button) rootView.findViewById(R.id.btn_routing_to_destination);
                // receiverInfoLayout is looked up, but no code in this class uses it afterwards.
                receiverInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rel_receiver_info);

                callReceiverLayout = (RelativeLayout) rootView.findViewById(R.id.rel_call_receiver);
                destNumberText = (TextView) rootView.findViewById(R.id.tv_des_number);
                destCityText = (TextView) rootView.findViewById(R.id.tv_des_city);
                destProvinceText = (TextView) rootView.findViewById(R.id.tv_des_province);
                destDetailText = (TextView) rootView.findViewById(R.id.tv_des_detail);
                destNavigationText = (TextView) rootView.findViewById(R.id.tv_des_navigation);
                receiverTitleText = (TextView) rootView.findViewById(R.id.tv_receiver_title);
                receiverNameText = (TextView) rootView.findViewById(R.id.tv_receiver_name);
                receiverPhoneText = (TextView) rootView.findViewById(R.id.tv_receiver_phone);
                receiverInfoRecycler = (RecyclerView) rootView.findViewById(R.id.rv_multiple_des_receiver_info);
                // Bold font on the first-destination and receiver labels; the plain font is used
                // only by the tap targets.
                destNumberText.setTypeface(persianBoldFont);
                destCityText.setTypeface(persianBoldFont);
                destProvinceText.setTypeface(persianBoldFont);
                receiverTitleText.setTypeface(persianBoldFont);


                loadInfoLayout.setBackground(getResources().getDrawable(R.drawable.v2_state3_bg));

                bindRouteInfo();
                bindUserProfile();
                bindFinalPrice();
                bindLoadingDate();
                // The state is sent before bindReceiverInfo, and that helper needs the receiver
                // views looked up above.
                sendLoadStatus(3);
                bindReceiverInfo();


                //show target view
                tutorialPrefs = new AppPreferences(getContext());
                // Same two-target guide as state 2, but the second target is the deliver button,
                // and the deliver flag is set after start.
                if (!tutorialPrefs.isDeliver()) {
                    try {
                        TapTargetSequence sequence = new TapTargetSequence(getActivity());
                        TapTarget[] targets = new TapTarget[2];
                        TapTarget callTarget = TapTarget.forView(callLayout, "تماس با صاحب بار", getResources().getString(R.string.guide_call));
                        callTarget.outerCircleColor(R.color.colorPrimary);
                        callTarget.targetCircleColor(R.color.white);
                        callTarget.titleTextSize(18);
                        callTarget.titleTextColor(R.color.white);
                        callTarget.descriptionTextSize(15);
                        callTarget.descriptionTextColor(R.color.txt_dark);
                        callTarget.textTypeface(persianFont);
                        callTarget.drawShadow(true);
                        callTarget.targetRadius(getResources().getInteger(R.integer.target_radius_medium));
                        callTarget.cancelable(true);
                        targets[0] = callTarget;
                        TapTarget deliverTarget = TapTarget.forView(deliverButton, "تأیید تخلیه", getResources().getString(R.string.guide_deliver));
                        deliverTarget.outerCircleColor(R.color.colorPrimary);
                        deliverTarget.targetCircleColor(R.color.white);
                        deliverTarget.titleTextSize(18);
                        deliverTarget.titleTextColor(R.color.white);
                        deliverTarget.descriptionTextSize(15);
                        deliverTarget.descriptionTextColor(R.color.txt_dark);
                        deliverTarget.textTypeface(persianFont);
                        deliverTarget.drawShadow(true);
                        deliverTarget.targetRadius(getResources().getInteger(R.integer.target_radius_large));
                        deliverTarget.cancelable(true);
                        targets[1] = deliverTarget;
                        sequence.targets(targets);
                        sequence.continueOnCancel(true);
                        // Unlike state 2, this sequence uses EmptyDownloadCallback as its
                        // listener.
                        sequence.listener(new EmptyDownloadCallback(LoadDetailFragment.this));
                        sequence.start();
                        tutorialPrefs.setDeliver(true);
                    } catch (Exception e) {
                        Log.i("_catch", "target view");
                    }
                }


                // Delivery confirmation is handled by DeliverInfoClick.
                deliverButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DeliverInfoClick(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );

                // The bar name button goes to OpenPdfClick, and the send-image button goes to
                // OpenLegalActivityClick.
                barNameButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new OpenPdfClick(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );
                sendBarNameImageButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new OpenLegalActivityClick(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );

                routeToSourceButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMapNavigation("source");
                            }
                        }
                );

                routeToDestinationButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMapNavigation("destination");
                            }
                        }
                );
                // Opens the same destination directions as openMapNavigation("destination"), with
                // the same retry, but the code is written inline here.
                destNavigationText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uri = "http://maps.google.com/maps?daddr=" + currentLoad.getDestinationLatitude() + "," + currentLoad.getDestinationLongitude();
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                        Uri.parse(uri));

                                try {
                                    rootView.getContext().startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    try {
                                        Intent unrestrictedIntent = new Intent(
                                                Intent.ACTION_VIEW, Uri.parse(uri));
                                        rootView.getContext().startActivity(unrestrictedIntent);
                                    } catch (ActivityNotFoundException innerEx) {
                                    }
                                }
                            }
                        }
                );

                // The same self-reposting refresh loop as in state 2, removed again in onDestroyView.
                refreshHandler = new Handler();
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        isResumed = true;
                        refreshHandler.postDelayed(refreshTask, refreshDelayMs);
                    }
                };
                refreshHandler.postDelayed(refreshTask, refreshDelayMs);

            } else if (currentLoad.getState().equals("4")) {
                // State 4: driver, price, bar name and rating rows; it sends the state but starts
                // no refresh loop.
                rootView = inflater.inflate(R.layout.more_detail_state4_v2, container, false);
                barNameLayout = (RelativeLayout) rootView.findViewById(R.id.rel_barname);
                ratingLayout = (LinearLayout) rootView.findViewById(R.id.lin_rating);
                ratingDoneLayout = (RelativeLayout) rootView.findViewById(R.id.rel_rating_done);
                selectedDriverLayout = (RelativeLayout) rootView.findViewById(R.id.rel_selected_driver);
                driverRatingBar = (RatingBar) rootView.findViewById(R.id.rating_bar_driver_to_member);
                statusText = (TextView) rootView.findViewById(R.id.tv_status_persian);
                scoreText = (TextView) rootView.findViewById(R.id.tv_score);

                statusText.setTypeface(persianBoldFont);
                scoreText.setTypeface(persianBoldFont);

                // No bindFinalPrice here, because bindDriverInfo fills the price views.
                bindRouteInfo();
                bindDriverInfo();
                bindLoadingDate();
                sendLoadStatus(4);

                // Tapping the selected-driver row runs ShareSourceClickListener.
                selectedDriverLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ShareSourceClickListener(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );

                // Tapping the bar name row runs PdfOpenClickListener.
                barNameLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new PdfOpenClickListener(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );


                // Tapping the rating prompt runs OpenFragmentClickListener2.
                ratingLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new OpenFragmentClickListener2(LoadDetailFragment.this).onClick(v);
                            }
                        }
                );

                // A rating of 0 shows the rating prompt. Any other value hides it and shows the
                // done row with the bar set to that value; for example, 4 sets the bar to 4.0.
                if (currentLoad.getRating() == 0) {
                    ratingLayout.setVisibility(View.VISIBLE);
                    ratingDoneLayout.setVisibility(View.GONE);
                } else {
                    ratingLayout.setVisibility(View.GONE);
                    ratingDoneLayout.setVisibility(View.VISIBLE);
                    driverRatingBar.setRating((float) currentLoad.getRating());
                }

            } else if (currentLoad.getState().equals("10")) {
                // State 10: a layout showing only route, dates and status, with no socket request,
                // no refresh loop and no click handlers besides the complete button.
                rootView = inflater.inflate(R.layout.more_detail_state10_v2, container, false);
                statusText = (TextView) rootView.findViewById(R.id.tv_status_persian);
                statusText.setTypeface(persianBoldFont);
                bindRouteInfo();
                bindRequestDate();
                bindLoadingDate();
            }
        }


        // Runs for every state, so each state layout must contain btn_complete_detail or
        // setOnClickListener throws on null.
        completeButton = (Button) rootView.findViewById(R.id.btn_complete_detail);

        completeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetailPage();
                    }
                }
        );


        // The root view takes focus so that its key listener receives hardware keys.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes both the press and the release of the back key while
                // this view has focus, so back does nothing here; any other key returns false and
                // is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        Log.i("lifecycle", "onCreateView");

        return rootView;

    }

    /**
     * Handles only request code 200 with RESULT_OK; anything else is ignored. It reads the picked
     * file path through imagePicker, decodes the file, replaces the bitmap with the resized copy
     * from ImageResizer, and uploads it. A null path, which the log ties to the recent-images
     * picker, shows the upload error dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            String myPath = imagePicker.getPath(intent);
            if (myPath != null) {
                imagePicker.bitmap = BitmapFactory.decodeFile(myPath);
                ImageResizer resizer = new ImageResizer();
                // The resize step receives both the path and the decoded bitmap, and its result
                // overwrites the bitmap before uploadBitmap is called.
                imagePicker.bitmap = resizer.resize(myPath, imagePicker.bitmap);
                imagePicker.uploadBitmap();
            } else {
                Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                messageDialog.showMessageDialog(getResources().getString(R.string.str_upload_error));
            }
        }
    }
}
