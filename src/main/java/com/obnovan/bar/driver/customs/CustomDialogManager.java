/*
 * Builds and shows the app's pop-up dialogs: load notifications, timed instant offers, price
 * offers, slide-to-confirm actions, payout settings, credit top-ups, support tickets, surveys and
 * plain messages. Each show method creates a fresh Dialog, inflates a layout, usually sizes it to
 * a share of the screen width and gives it a transparent background, fills its views, then wires
 * taps to listener classes that receive this manager. Most of these methods store the new dialog
 * in currentDialog so those listeners can reach it; the notification, instant and survey dialogs
 * stay local and are passed to their listeners directly. Instant dialogs go through dialogQueue so
 * only one is visible at a time. State is shared through fields, several of them static: mode, the
 * clearing views, loadFilter and agreed, and showPriceDialog also reads AuctionAdapter's static
 * fields.
 */
package com.obnovan.bar.driver.customs;

import static android.graphics.Color.TRANSPARENT;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AuctionAdapter;
import app.ui.adapter.DestinationAdapter;
import app.ui.adapter.SurveyAdapter;
import app.client.driver.base.adapter.VehicleAdapter;
import app.data.favorite.DriverDbHelper;
import app.driver.models.PriorityComparator;
import app.driver.screens.LoadDetailFragment2;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Each show method builds a separate Dialog rather than showing this instance. The instance
 * supplies getContext() for inflating and for resources, and carries the fields that the listener
 * classes read through the reference passed to them.
 */
public class CustomDialogManager extends Dialog {

    //popup
    RadioButton tariffButton, myPriceButton;
    /**
     * Like the two radio buttons above, this is assigned only in showPriceDialog when
     * getPriceType() is 1, so it holds null or a view of an earlier dialog at other times. The
     * edit path for price type 1 uses these views right after that branch sets them in the same
     * call.
     */
    LinearLayout myPriceLayout;
    /**
     * Also set only by the price-type-1 branch of showPriceDialog; ReturnCheckListener is attached
     * to it there, and the edit path restores its state from AuctionAdapter.returnVisible.
     */
    private CheckBox returnCheckBox;

    //clearing
    public static RelativeLayout clearingLayout;
    /**
     * Static so the clearing-dialog listeners can reach these views without a reference to the
     * dialog. Each showClearingDialog call repoints them, and clearingLayout above, to the views
     * of the newest dialog.
     */
    public static TextView autoClearingView, favoriteView, favoriteClearingView;
    public static RadioGroup clearingGroup;
    public static RadioButton twoDayButton, weekendButton, twoWeekButton, monthlyButton;
    public static EditText shebaNumberInput;

    /**
     * Read by showPriceDialog through mode.equals("edit"), so it has to be non-null before that
     * method runs; the value "edit" switches the dialog to editing an existing offer.
     */
    public static String mode;

    //notifiedLoads
    public static org.json.JSONObject loadFilter;

    public static int counter;

    /**
     * Set only by showVehicleSignUpDialog; VehicleItemClickListener gets this manager and can
     * reach the list through it.
     */
    ListView vehicleList;
    DriverDbHelper loadHolder;
    /**
     * Set only by the two Activity constructors. getDisplaySize calls activity.getWindowManager(),
     * and showSurveyDialog reads resources from it, so dialogs sized by the width helpers need a
     * manager built with an Activity.
     */
    Activity activity;
    /**
     * Set only by the Context constructor; the show methods use getContext() from Dialog instead,
     * which every constructor provides.
     */
    private Context context;

    /**
     * Static and reset to false each time a seek-bar confirmation dialog opens, so the result of
     * an earlier confirmation does not carry over into the next one.
     */
    public static boolean agreed;

    /**
     * Stored only by the three-argument constructor; none of the show methods here invoke it
     * themselves.
     */
    public interface ConfirmCallback {
        public void onConfirmed();
    }

    ConfirmCallback confirmCallback;

    public static interface CancelCallback {
        public void onCancelled();
    }

    CancelCallback cancelCallback;
    int selectedIndex;
    String selectedValue;
    /**
     * Holds the dialog most recently built by the show methods that use it. Listener classes given
     * this manager reach the open dialog through this field, so it must be assigned before those
     * listeners are created.
     */
    public Dialog currentDialog;

    /**
     * Leaves context null and no callbacks set; sizing helpers and showSurveyDialog can run
     * because activity is present.
     */
    public CustomDialogManager(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Same as the single-Activity constructor but also keeps both callbacks for use through this
     * manager.
     */
    public CustomDialogManager(Activity activity, CancelCallback cb, ConfirmCallback cb2) {
        super(activity);
        this.activity = activity;
        this.cancelCallback = cb;
        this.confirmCallback = cb2;
    }

    /**
     * Leaves activity null, so any show method that sizes its dialog through setWidth85,
     * setWidth90 or fitDialog needs one of the Activity constructors instead.
     */
    public CustomDialogManager(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    /**
     * Overwritten with LoadDetailFragment2.loadId when showPriceDialog opens in edit mode.
     */
    String priceText = "";

    /**
     * Holds the instant dialogs passed to showQueued; the head is the dialog that was shown, and
     * later entries wait.
     */
    LinkedBlockingQueue<Dialog> dialogQueue = new LinkedBlockingQueue<>();

    // Only the first queued dialog is shown right away; the dismiss listener shows the next one
    private void showQueued(Dialog dialog) {
        // The emptiness check runs before this dialog is added. Traced: the first dialog finds the
        // queue empty, is shown, then becomes the head; a second dialog arriving while the first
        // is open finds one entry, so it is only queued.
        if (dialogQueue.isEmpty())
            try {
                // Any exception from show() is discarded, and the dialog is still added to the
                // queue below.
                dialog.show();
            } catch (Exception e) {
            }
        dialogQueue.offer(dialog);
        // The listener is attached after queuing and gets both this manager and the dialog being
        // queued.
        dialog.setOnDismissListener(new QueuedDialogDismissListener(this,dialog));
    }

    /**
     * Lets the window wrap its content in both directions; a dialog with no window is left
     * unchanged.
     */
    private void fitDialog(Dialog d, Activity activity) {
        Point size = getDisplaySize(activity);
        if (d.getWindow() != null)
            d.getWindow().setLayout(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Width is 85% of the display width in pixels, truncated to int, and height wraps content. For
     * example, a 1080-pixel-wide display gives (int)(1080 * 0.85) = 918.
     */
    private void setWidth85(Dialog d, Activity activity) {
        Point size = getDisplaySize(activity);
        if (d.getWindow() != null) {
            Window window = d.getWindow();
            window.setLayout((int) (size.x * 0.85), WRAP_CONTENT);
        }
    }

    /**
     * Same as setWidth85 at 90%: a 1080-pixel-wide display gives (int)(1080 * 0.9) = 972.
     */
    private void setWidth90(Dialog d, Activity activity) {
        Point size = getDisplaySize(activity);
        if (d.getWindow() != null) {
            Window window = d.getWindow();
            window.setLayout((int) (size.x * 0.9), WRAP_CONTENT);
        }
    }

    /**
     * Builds {"filter": {source_location, destination_location, vehicle_requested,
     * vehicle_requested_type, status}} with only the two province names filled and every other
     * value an empty string, then emits it as "get_loads" on MasterNavigation.socket.
     */
    void requestLoads(String ostanSource, String ostanDestination) {

        org.json.JSONObject source_location = new org.json.JSONObject();
        try {
            source_location.put("ostan", ostanSource);
            source_location.put("shahr", "");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        org.json.JSONObject destination_location = new org.json.JSONObject();
        try {
            destination_location.put("ostan", ostanDestination);
            destination_location.put("shahr", "");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        // The static loadFilter is replaced before the emit, so other code reading it sees the
        // filter of the latest request.
        loadFilter = new org.json.JSONObject();
        try {
            loadFilter.put("source_location", source_location);
            loadFilter.put("destination_location", destination_location);
            loadFilter.put("vehicle_requested", "");
            loadFilter.put("vehicle_requested_type", "");
            loadFilter.put("status", "");

            // This block sits inside the outer try, so the emit below is reached only if every put
            // on loadFilter succeeded.
            org.json.JSONObject data = new org.json.JSONObject();
            try {
                data.put("filter", loadFilter);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            MasterNavigation.socket.emit("get_loads", data);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows two call rows. Each row gets its own listener holding the matching TextView, and both
     * listeners are attached after the dialog is shown.
     */
    public void showCallDialog() {

        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_call);
        setWidth85(currentDialog, activity);

        TextView tv_call1 = currentDialog.findViewById(R.id.tv_call1);
        TextView tv_call2 = currentDialog.findViewById(R.id.tv_call2);
        RelativeLayout rel_call1 = currentDialog.findViewById(R.id.rel_call1);
        RelativeLayout rel_call2 = currentDialog.findViewById(R.id.rel_call2);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();

        rel_call1.setOnClickListener(new CallOneClickListener(this,tv_call1));
        rel_call2.setOnClickListener(new CallTwoClickListener(this,tv_call2));

    }


    /**
     * The context argument drives Glide and the placeholder lookup, while the dialog itself is
     * built on getContext(). fitDialog makes the window wrap its content, and no transparent
     * background is set here.
     */
    public void showBigImage(Context context, String img_url) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_show_iv_big_size);
        fitDialog(currentDialog, activity);

        ImageView iv_big_size = currentDialog.findViewById(R.id.iv_big_size);
        ImageView iv_cacl = currentDialog.findViewById(R.id.iv_cacl);

        // Glide loads img_url into the large image view and shows the placeholder drawable until
        // the image arrives.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> load = com.bumptech.glide.Glide.with(context).load(img_url);
        load.placeholder(context.getResources().getDrawable(R.drawable.placeholder));
        load.into(iv_big_size);

        iv_cacl.setOnClickListener(new DismissMainDialogClickListener(this));
        currentDialog.show();
    }

    /**
     * Uses a local dialog instead of currentDialog, so several notification dialogs can be open at
     * once, each with its own listeners; the see-more and ignore listeners receive this dialog
     * directly.
     */
    public void showNotifDialog(final PriorityComparator load) {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_notif_v2);
        setWidth85(dialog, activity);

        final TextView tv_is_two_way_tag = dialog.findViewById(R.id.tv_is_two_way_tag);
        final TextView tv_more_destination_tag = dialog.findViewById(R.id.tv_more_destination_tag);
        final TextView tvLoadId = dialog.findViewById(R.id.tv_notif_load_id);
        final TextView tvSourceProvince = dialog.findViewById(R.id.tv_source_province);
        final TextView tvSourceCity = dialog.findViewById(R.id.tv_source_city);
        final TextView tvDestinationProvince = dialog.findViewById(R.id.tv_destination_province);
        final TextView tvDestinationCity = dialog.findViewById(R.id.tv_destination_city);
        TextView tvRequestVehicle = dialog.findViewById(R.id.tv_requested_vehicle);
        TextView tvSeeMore = dialog.findViewById(R.id.tv_see_more_detail);
        TextView tv_ignore = dialog.findViewById(R.id.tv_ignore);

        final RelativeLayout rel_destination = dialog.findViewById(R.id.rel_destination);
        final ExpandableLayout exp_layout_multiple_des = dialog.findViewById(R.id.exp_layout_multiple_des);
        final RelativeLayout rel_multiple_des = dialog.findViewById(R.id.rel_multiple_des);
        final ImageView iv_multiple_des = dialog.findViewById(R.id.iv_multiple_des);
        final TextView tv_multiple_des = dialog.findViewById(R.id.tv_multiple_des);
        final RecyclerView rv_multiple_des = dialog.findViewById(R.id.rv_multiple_des);

        // The bold font is created from assets on every call and applied only to the city, vehicle
        // and multiple-destination texts.
        Typeface fontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        tvSourceCity.setTypeface(fontFont);
        tvDestinationCity.setTypeface(fontFont);
        tvRequestVehicle.setTypeface(fontFont);
        tv_multiple_des.setTypeface(fontFont);

        tvLoadId.setText(load.getLoadId());
        tvSourceProvince.setText(load.getSourceProvince());
        tvSourceCity.setText(load.getSourceCity());
        tvDestinationProvince.setText(load.getDestinationProvince());
        tvDestinationCity.setText(load.getDestinationCity());
        // The vehicle line joins getVehicleRequested() and getVehicleRequestedType() with one
        // space between them.
        tvRequestVehicle.setText(load.getVehicleRequested() + " " + load.getVehicleRequestedType());

        // Any exception from these accessors is logged and swallowed, leaving the destination row,
        // the list and the tag at the visibility set in the layout.
        try {
            // When getMoreDestinations().length() is nonzero, the destination list replaces the single
            // destination row and the tag is shown.
            if (load.getMoreDestinations().length() != 0) {
                rel_destination.setVisibility(View.GONE);
                rel_multiple_des.setVisibility(View.VISIBLE);
                // The list is filled from getDestinations(), while the branch is chosen by the
                // length of getMoreDestinations().
                DestinationAdapter adapter = new DestinationAdapter(load.getDestinations(), 1);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rv_multiple_des.setLayoutManager(mLayoutManager);
                rv_multiple_des.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tv_more_destination_tag.setVisibility(VISIBLE);
            } else {
                rel_destination.setVisibility(View.VISIBLE);
                rel_multiple_des.setVisibility(View.GONE);
                tv_more_destination_tag.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.i("_catch","previous loads don't have more_destinations item");
        }

        // Same pattern for the two-way tag: if isTwoWay() throws, the tag keeps its layout
        // visibility and the rest of the method still runs.
        try {
            if (load.isTwoWay()){
                tv_is_two_way_tag.setVisibility(VISIBLE);
            } else {
                tv_is_two_way_tag.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.i("_catch","previous loads don't have is_two_way item");
        }


        // The window background is cleared so only the layout's own background drawable is visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialog.show();

        // Registered after show() and given the expandable layout together with its arrow image
        // view.
        exp_layout_multiple_des.addOnLayoutChangeListener(new ExpandIconLayoutListener(this, exp_layout_multiple_des, iv_multiple_des));

        // The see-more listener gets the load-id view and this dialog; the ignore listener gets
        // only the dialog.
        tvSeeMore.setOnClickListener(new OpenNotifiedLoadListener(this, tvLoadId, dialog));

        tv_ignore.setOnClickListener(new ClosePopupClickListener(this, dialog));

    }

    /**
     * Timed variant of showNotifDialog with more detail, a suggested price and accept/decline
     * actions. It is not stored in currentDialog and is shown through showQueued instead of
     * show(), so it waits if another instant dialog is already visible.
     */
    public void showInstantDialog(PriorityComparator load, long timeOut) {

        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_notif_instant);
        setWidth85(dialog, activity);

        TextView tv_is_two_way_tag = dialog.findViewById(R.id.tv_is_two_way_tag);
        TextView tv_more_destination_tag = dialog.findViewById(R.id.tv_more_destination_tag);
        TextView tvLoadId = dialog.findViewById(R.id.tv_notif_load_id);
        TextView tvSourceProvince = dialog.findViewById(R.id.tv_source_province);
        TextView tvSourceCity = dialog.findViewById(R.id.tv_source_city);
        TextView tvSourceDetail = dialog.findViewById(R.id.tv_source_detail);
        TextView tvDestinationProvince = dialog.findViewById(R.id.tv_destination_province);
        TextView tvDestinationCity = dialog.findViewById(R.id.tv_destination_city);
        TextView tvDestinationDetail = dialog.findViewById(R.id.tv_destination_detail);
        TextView tvLaodType = dialog.findViewById(R.id.tv_load_type);
        TextView tvRequestVehicle = dialog.findViewById(R.id.tv_requested_vehicle);
        TextView tvSuggestedPrice = dialog.findViewById(R.id.tv_suggested_price);
        TextView tvAccept = dialog.findViewById(R.id.tv_accept);
        TextView tvDecline = dialog.findViewById(R.id.tv_decline);
        TextView tvTimer = dialog.findViewById(R.id.tv_timer);

        final RelativeLayout rel_destination = dialog.findViewById(R.id.rel_destination);
        final ExpandableLayout exp_layout_multiple_des = dialog.findViewById(R.id.exp_layout_multiple_des);
        final RelativeLayout rel_multiple_des = dialog.findViewById(R.id.rel_multiple_des);
        final ImageView iv_multiple_des = dialog.findViewById(R.id.iv_multiple_des);
        final TextView tv_multiple_des = dialog.findViewById(R.id.tv_multiple_des);
        final RecyclerView rv_multiple_des = dialog.findViewById(R.id.rv_multiple_des);

        Typeface fontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        tvAccept.setTypeface(fontFont);
        tvTimer.setTypeface(fontFont);
        tvSourceCity.setTypeface(fontFont);
        tvDestinationCity.setTypeface(fontFont);
        tvRequestVehicle.setTypeface(fontFont);
        tv_multiple_des.setTypeface(fontFont);

        tvLoadId.setText(load.getLoadId());
        tvSourceProvince.setText(load.getSourceProvince());
        tvSourceCity.setText(load.getSourceCity());
        tvSourceDetail.setText("از: " + load.getSourceDetail());
        tvDestinationProvince.setText(load.getDestinationProvince());
        tvDestinationCity.setText(load.getDestinationCity());
        tvDestinationDetail.setText("به: " + load.getDestinationDetail());
        tvLaodType.setText(load.getLoadType());
        tvRequestVehicle.setText(load.getVehicleRequested());
        // The suggested price is converted to a string, grouped by
        // TextFormatter.formatGroupedNumber, then given the currency suffix.
        tvSuggestedPrice.setText(TextFormatter.formatGroupedNumber(String.valueOf(load.getSuggestedPrice())) + " تومان");

        try {
            if (load.getMoreDestinations().length() != 0) {
                rel_destination.setVisibility(View.GONE);
                rel_multiple_des.setVisibility(View.VISIBLE);
                DestinationAdapter adapter = new DestinationAdapter(load.getDestinations(), 3);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rv_multiple_des.setLayoutManager(mLayoutManager);
                rv_multiple_des.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tv_more_destination_tag.setVisibility(VISIBLE);
            } else {
                rel_destination.setVisibility(View.VISIBLE);
                rel_multiple_des.setVisibility(View.GONE);
                tv_more_destination_tag.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.i("_catch","previous loads don't have more_destinations item");
        }

        try {
            if (load.isTwoWay()){
                tv_is_two_way_tag.setVisibility(VISIBLE);
            } else {
                tv_is_two_way_tag.setVisibility(GONE);
            }
        } catch (Exception e) {
            Log.i("_catch","previous loads don't have is_two_way item");
        }


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        exp_layout_multiple_des.addOnLayoutChangeListener(new ExpandIconChangeListener(this, exp_layout_multiple_des,iv_multiple_des));

        // The accept listener receives the load and this dialog; the decline listener receives
        // only the dialog.
        tvAccept.setOnClickListener(new InstantConfirmClickListener(this, load, dialog));
        tvDecline.setOnClickListener(new DismissDialogClickListener2(this, dialog));

        Log.i("_dialog_dismiss_load_id", tvLoadId.getText().toString());

        // A no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one, normally the main thread, for the countdown ticks to be delivered.
        final Handler handler = new Handler();
        Log.i("_time_out", "" + timeOut);

        // The tick argument is null here because start() creates the real ticker; timeOut is
        // stored as timeoutMillis.
        CountdownTimer timer = new CountdownTimer(dialog, handler, null, timeOut, tvLoadId, tvTimer);
        // The countdown starts before showQueued, so it is already running while this dialog may
        // still be waiting behind an earlier queued one.
        timer.start();
        showQueued(dialog);
    }



    /**
     * Fills a Point with the default display's size in pixels as reported by Display.getSize; the
     * width helpers use only x.
     */
    private Point getDisplaySize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Bundles the dialog, handler, timeout and the two text views so CountdownTicker can reach
     * them through this object; what each tick does lives in CountdownTicker.
     */
    class CountdownTimer {
        Dialog dialog;
        TextView loadIdView;
        TextView timerView;
        Handler handler;
        Runnable tick;
        long timeoutMillis;

        private CountdownTimer(Dialog dialog, Handler handler, Runnable tick, long timeOut, TextView tvLoadId, TextView tvTimer) {
            this.dialog = dialog;
            this.handler = handler;
            this.tick = tick;
            this.timeoutMillis = timeOut;
            this.loadIdView = tvLoadId;
            this.timerView = tvTimer;
        }

        /**
         * Replaces any tick given to the constructor and posts the first run one second (1000 ms)
         * later on the stored handler.
         */
        private void start() {
            tick = new CountdownTicker(this);
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Slide-to-confirm dialog for cancelling a load. completeText is shown at once; sampleText and
     * a runnable built from this manager go to the seek-bar listener. The load goes to the dismiss
     * listener, so the outcome is handled on dismissal, whatever closed the dialog.
     */
    public void showConfirmDeleteDialog(PriorityComparator load, String rule, String suggestion, String completeText, String sampleText) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_confirm_delete);
        setWidth85(currentDialog, activity);

        TextView tv_rule = currentDialog.findViewById(R.id.tv_rule);
        TextView tv_suggestion = currentDialog.findViewById(R.id.tv_suggestion);
        TextView tv_message = currentDialog.findViewById(R.id.tv_message);
        SeekBar seek_bar = currentDialog.findViewById(R.id.seek_bar_confirm);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        tv_rule.setText(rule);
        tv_suggestion.setText(suggestion);
        tv_message.setText(completeText);

        currentDialog.show();

        agreed = false;
        seek_bar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.seek_bar_progress));
        // setMin exists only from API 26 (Android O); on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seek_bar.setMin(0); //From Api 26
        }
        // Range 0–100 with the thumb reset to 0 on every open, so the listener always starts from
        // an empty slide.
        seek_bar.setMax(100);
        seek_bar.setProgress(0);

        final DismissDialogRunnable runnable = new DismissDialogRunnable(this);
        seek_bar.setOnSeekBarChangeListener(new SeekBarCompleteListener(this, tv_message, sampleText, runnable));

        // Set after show(), and a cancel by back press or outside tap also ends in dismissal, so
        // this listener runs for every way the dialog closes.
        currentDialog.setOnDismissListener(new CancelLoadDismissListener(this, load));
    }

    /**
     * Identical to showSimpleDialog apart from the OK button's listener class; the top background
     * drawable is set on the root layout after the window background is cleared.
     */
    public void showMessageDialog(String msg) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog);
        setWidth85(currentDialog, activity);

        RelativeLayout rel_custom_dialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        Button btn_dialog_ok = currentDialog.findViewById(R.id.btn_dialog_ok);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        rel_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        tv_dialog_message.setText(msg);

        currentDialog.show();

        btn_dialog_ok.setOnClickListener(new CloseClickListener(this));
    }


    /**
     * Slide-to-confirm dialog for a load action. txtAction must be non-null because equals is
     * called on it; "ready" hides the note field, any other value shows it. The note field itself
     * goes to the dismiss listener along with the action and load.
     */
    public void showConfirmDialog(String txtAction, PriorityComparator load, String hint, String completeText, String sampleText) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_confirm);
        setWidth85(currentDialog, activity);

        EditText et_note = currentDialog.findViewById(R.id.et_note);
        TextView tv_message = currentDialog.findViewById(R.id.tv_message);
        SeekBar seek_bar = currentDialog.findViewById(R.id.seek_bar_confirm);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        et_note.setHint(hint);
        tv_message.setText(completeText);

        if (txtAction.equals("ready")) {
            et_note.setVisibility(View.GONE);
        } else {
            et_note.setVisibility(View.VISIBLE);
        }

        currentDialog.show();

        agreed = false;
        seek_bar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.seek_bar_progress));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seek_bar.setMin(0); //From Api 26
        }
        seek_bar.setMax(100);
        seek_bar.setProgress(0);

        // The runnable and seek-bar listener follow the same pattern as showConfirmDeleteDialog
        // but use the second set of listener classes.
        final DismissDialogRunnable2 runnable = new DismissDialogRunnable2(this);
        seek_bar.setOnSeekBarChangeListener(new SeekBarCompleteListener2(this, tv_message, sampleText, runnable));

        currentDialog.setOnDismissListener(new LoadActionDismissListener(this, txtAction, load, et_note));

    }

    /**
     * Fills the four text rows directly from the arguments; each call icon gets a listener holding
     * the raw storeTell or storeMobile string.
     */
    public void showBarbaryDialog(String storeName, String storeAddress, String storeTell, String storeMobile) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_barbary);
        setWidth85(currentDialog, activity);

        TextView tv_name_ans = currentDialog.findViewById(R.id.tv_name_ans);
        TextView tv_address_ans = currentDialog.findViewById(R.id.tv_address_ans);
        TextView tv_tell_ans = currentDialog.findViewById(R.id.tv_tell_ans);
        TextView tv_mobile_ans = currentDialog.findViewById(R.id.tv_mobile_ans);
        ImageView iv_call_tell = currentDialog.findViewById(R.id.iv_call_tell);
        ImageView iv_call_mobile = currentDialog.findViewById(R.id.iv_call_mobile);

        tv_name_ans.setText(storeName);
        tv_address_ans.setText(storeAddress);
        tv_tell_ans.setText(storeTell);
        tv_mobile_ans.setText(storeMobile);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();

        iv_call_tell.setOnClickListener(new CallTellClickListener(this, storeTell));
        iv_call_mobile.setOnClickListener(new CallMobileClickListener(this, storeMobile));

    }

    /**
     * Payout settings dialog. Its views go into the static fields so the tab, interval, submit and
     * cancel listeners, which get only this manager, can read and change them. Width is set after
     * the listeners and before show(); the soft-input mode is set after show().
     */
    public void showClearingDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_clearing_v2);

        clearingLayout = currentDialog.findViewById(R.id.rel_bg);
        autoClearingView = currentDialog.findViewById(R.id.tv_auto);
        favoriteView = currentDialog.findViewById(R.id.tv_favorite);
        clearingGroup = currentDialog.findViewById(R.id.rg_clearing);
        twoDayButton = currentDialog.findViewById(R.id.rb_two_day);
        weekendButton = currentDialog.findViewById(R.id.rb_weekend);
        twoWeekButton = currentDialog.findViewById(R.id.rb_two_week);
        monthlyButton = currentDialog.findViewById(R.id.rb_monthly);
        favoriteClearingView = currentDialog.findViewById(R.id.tv_favorite_clearing);
        shebaNumberInput = currentDialog.findViewById(R.id.et_sheba_number);
        TextView shebaView = currentDialog.findViewById(R.id.tv_sheba);
        TextView irView = currentDialog.findViewById(R.id.tv_ir);
        TextView registerInfoView = currentDialog.findViewById(R.id.tv_register_clearing);
        TextView ignoreInfoView = currentDialog.findViewById(R.id.tv_ignore_clearing);

        shebaView.setText(Html.fromHtml("<font color=#ffffff>شماره شبا (الزاماً به نام خود فرد)، نیازی به وارد کردن عبارت IR نیست. </font> <font color=#ffbf1d> برای تسویه حساب آنی شماره شبای بانک ملی وارد نمائید.</font>"));
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        irView.setTypeface(font);


        // The two tab labels get separate listener classes, both given only this manager; they
        // reach the views through the static fields.
        autoClearingView.setOnClickListener(new TabToggleClickListener(this));
        favoriteView.setOnClickListener(new TabToggleAltClickListener(this));

        // Interval choice listener; clearingType starts as "two_day" until something changes it.
        clearingGroup.setOnCheckedChangeListener(new IntervalRadioListener(this));

        registerInfoView.setOnClickListener(new BankInfoSubmitListener(this));
        ignoreInfoView.setOnClickListener(new CancelClickListener(this));

        setWidth85(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();
        // ADJUST_RESIZE lets the window shrink when the keyboard opens for shebaNumberInput
        // instead of being covered by it.
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Price offer dialog. getPriceType() 0 picks the inquiry layout; 1 picks the tariff layout
     * with its radio group and return check box. No other value sets a layout, and the shared
     * views below must exist in both layouts. In edit mode the fields are prefilled from
     * AuctionAdapter and the edit button replaces the register button.
     */
    public void showPriceDialog(PriorityComparator load) {

        currentDialog = new Dialog(getContext());
        // The window is available before setContentView; the soft-input mode is set here and again
        // after show().
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Reset on every open so a submission from an earlier price dialog does not carry over.
        isSubmitted = false;

        if (load.getPriceType() == 0) {

            currentDialog.setContentView(R.layout.custom_dialog_price_register_v2);

            // The inquiry button exists only in the price-type-0 layout, so it is looked up only
            // in this branch.
            Button btnInquiry = (Button) currentDialog.findViewById(R.id.btn_inquiry);
            btnInquiry.setOnClickListener(new InquiryClickListener(this));

        } else if (load.getPriceType() == 1) {
            //find views
            currentDialog.setContentView(R.layout.custom_dialog_price_register1_v2);

            TextView tv_tariff_title = (TextView) currentDialog.findViewById(R.id.tv_tariff_title);
            TextView tv_tariff_price = (TextView) currentDialog.findViewById(R.id.tv_tariff_price);
            RadioGroup rg_price_type = (RadioGroup) currentDialog.findViewById(R.id.rg_price_type);
            tariffButton = (RadioButton) currentDialog.findViewById(R.id.rb_tariff);
            myPriceButton = (RadioButton) currentDialog.findViewById(R.id.rb_my_price);
            myPriceLayout = (LinearLayout) currentDialog.findViewById(R.id.lin_my_price);
            returnCheckBox = (CheckBox) currentDialog.findViewById(R.id.cb_return);

            Typeface fontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

            tv_tariff_title.setTypeface(fontFont);
            tv_tariff_price.setTypeface(fontFont);
            tv_tariff_price.setText(TextFormatter.formatGroupedNumber(String.valueOf(load.getSuggestedPrice())) + " تومان");

            //set listeners
            rg_price_type.setOnCheckedChangeListener(new ReturnRadioListener(this));
            returnCheckBox.setOnCheckedChangeListener(new ReturnCheckListener(this));

        }

        //find views
        TextView tv_is_two_way = (TextView) currentDialog.findViewById(R.id.tv_is_two_way);
        TextView tv_payment_in_destination = (TextView) currentDialog.findViewById(R.id.tv_payment_in_destination);
        TextView tv_more_destinations = (TextView) currentDialog.findViewById(R.id.tv_more_destinations);
        TextView tv_price_title = (TextView) currentDialog.findViewById(R.id.tv_price_title);
        TextView tv_tooman = (TextView) currentDialog.findViewById(R.id.tv_tooman);
        EditText et_price = (EditText) currentDialog.findViewById(R.id.et_price);
        EditText et_more_description = (EditText) currentDialog.findViewById(R.id.et_more_description);
        TextView tv_barname_detail = (TextView) currentDialog.findViewById(R.id.tv_barname_detail);
        Button btn_register_price = (Button) currentDialog.findViewById(R.id.btn_register_price);
        Button btn_edit_price = (Button) currentDialog.findViewById(R.id.btn_edit_price);
        Button btn_ignore_price = (Button) currentDialog.findViewById(R.id.btn_ignore_price);
        CheckBox cb_barname = (CheckBox) currentDialog.findViewById(R.id.cb_barname);
        CheckBox cb_insurance = (CheckBox) currentDialog.findViewById(R.id.cb_insurance);
        TextView tv_final_price_title = (TextView) currentDialog.findViewById(R.id.tv_final_price_title);
        TextView tv_tooman1 = (TextView) currentDialog.findViewById(R.id.tv_tooman1);
        TextView tv_final_price = (TextView) currentDialog.findViewById(R.id.tv_final_price);

        //typeface
        Typeface fontFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");

        tv_price_title.setTypeface(fontFont);
        tv_tooman.setTypeface(fontFont);
        et_price.setTypeface(fontFont);
        tv_final_price_title.setTypeface(fontFont);
        tv_tooman1.setTypeface(fontFont);
        tv_final_price.setTypeface(fontFont);

        // One try covers three checks, so an exception stops the rest: if isTwoWay() throws, the
        // payment and more-destinations tags also keep their layout visibility.
        try {
            if (load.isTwoWay()) {
                tv_is_two_way.setVisibility(View.VISIBLE);
            } else {
                tv_is_two_way.setVisibility(View.GONE);
            }
            if (load.isPaymentInDestination()) {
                tv_payment_in_destination.setVisibility(View.VISIBLE);
            } else {
                tv_payment_in_destination.setVisibility(View.GONE);
            }
            if (load.getMoreDestinations().length() > 0) {
                tv_more_destinations.setVisibility(View.VISIBLE);
            } else {
                tv_more_destinations.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


        // A barname already requested by the load is checked and locked so it cannot be unchecked;
        // otherwise it starts unchecked and editable. The detail text shows in both cases with a
        // different string.
        if (load.isBarnameRequested()) {
            cb_barname.setChecked(load.isBarnameRequested());
            cb_barname.setEnabled(false);
            tv_barname_detail.setVisibility(View.VISIBLE);
            tv_barname_detail.setText(getContext().getString(R.string.str_request_barname_is_checked));
        } else {
            cb_barname.setChecked(load.isBarnameRequested());
            tv_barname_detail.setVisibility(View.VISIBLE);
            tv_barname_detail.setText(getContext().getString(R.string.str_request_barname_is_not_checked));
        }
        // Insurance follows the same lock rule as barname but has no detail text.
        if (load.isInsuranceRequested()) {
            cb_insurance.setChecked(load.isInsuranceRequested());
            cb_insurance.setEnabled(false);
        } else {
            cb_insurance.setChecked(load.isInsuranceRequested());
        }

        // Attached after the initial setChecked calls so setting up the state does not fire it;
        // the edit path below calls setChecked again and does fire it.
        cb_barname.setOnCheckedChangeListener(new BarnameCheckListener(this, tv_barname_detail));

        // mode must be non-null here. In "edit" mode the offer fields are prefilled from
        // AuctionAdapter's static state.
        if (mode.equals("edit")) {
            if (load.getPriceType() == 0) {
                tv_final_price.setText(AuctionAdapter.auctionFilter);
                cb_barname.setChecked(AuctionAdapter.barNameVisible);
                // Removes the commission to get the base price: digits of auctionFilter × 100 ÷
                // (driverCommission rounded to a whole number + 100), with integer division.
                // Example: "1,100,000" and a commission of 10 give 110000000 ÷ 110 = 1000000, then
                // grouped.
                et_price.setText(TextFormatter.groupDigits(String.valueOf(Long.valueOf(Long.parseLong(AuctionAdapter.auctionFilter.replace(",", "").replace(" ", "")) * 100L / (Long.parseLong(String.format(Locale.ENGLISH, "%.0f", Double.valueOf(StaticDataLoader.driverCommission))) + 100L)))));

            } else if (load.getPriceType() == 1) {
                // For price type 1 the fields are prefilled only when offerVisible is false;
                // otherwise the dialog opens with the tariff option as the layout sets it.
                if (!AuctionAdapter.offerVisible) {
                    tv_final_price.setText(AuctionAdapter.auctionFilter);
                    cb_barname.setChecked(AuctionAdapter.barNameVisible);
                    et_price.setText(TextFormatter.groupDigits(String.valueOf(Long.valueOf(Long.parseLong(AuctionAdapter.auctionFilter.replace(",", "").replace(" ", "")) * 100L / (Long.parseLong(String.format(Locale.ENGLISH, "%.0f", Double.valueOf(StaticDataLoader.driverCommission))) + 100L)))));
                    myPriceButton.setChecked(true);
                    myPriceLayout.setVisibility(View.VISIBLE);
                    returnCheckBox.setChecked(AuctionAdapter.returnVisible);
                }
            }
            et_more_description.setText(AuctionAdapter.auctionSort);
            priceText = LoadDetailFragment2.loadId;
            btn_register_price.setVisibility(View.GONE);
            btn_edit_price.setVisibility(View.VISIBLE);
            // In edit mode only the edit button is visible, and its listener gets the same views
            // as the register listener below.
            btn_edit_price.setOnClickListener(new EditRequestClickListener(this, load, tv_final_price, et_more_description, cb_barname, cb_insurance, et_price));

        }

        // Added after the edit-mode prefill, so filling et_price there does not trigger the
        // watcher; tv_final_price was set directly instead.
        et_price.addTextChangedListener(new PriceWatcher(this, et_price, tv_final_price));

        //set listeners
        btn_register_price.setOnClickListener(new RequestSubmitClickListener(this, load, tv_final_price, et_more_description, cb_barname, cb_insurance, et_price));
        btn_ignore_price.setOnClickListener(new DismissDialogClickListener3(this));

        // This dialog is the only one sized to 90% of the display width.
        setWidth90(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Same layout and filling as showMessageDialog but not resized, so the window keeps the
     * layout's default width.
     */
    public void showOkDialog(String msg) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog);

        RelativeLayout rel_custom_dialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        Button btn_dialog_ok = currentDialog.findViewById(R.id.btn_dialog_ok);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        rel_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        tv_dialog_message.setText(msg);

        currentDialog.show();

        btn_dialog_ok.setOnClickListener(new CloseDialogClickListener2(this));
    }


    /**
     * Reset to false at the start of every showPriceDialog call.
     */
    boolean isSubmitted = false;

    /**
     * Non-cancelable, so back press and outside taps do nothing; only the two text buttons can
     * close or leave it.
     */
    public void showInactiveDialog() {

        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_driver_is_inactive);
        setWidth85(currentDialog, activity);

        TextView tv_complete_info = currentDialog.findViewById(R.id.tv_complete_info);
        TextView tv_ignore = currentDialog.findViewById(R.id.tv_ignore);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        currentDialog.setCancelable(false);

        currentDialog.show();

        tv_complete_info.setOnClickListener(new OpenCompleteFragmentListener(this));

        tv_ignore.setOnClickListener(new DismissDialogClickListener(this));
    }


    /**
     * Non-cancelable message dialog whose only button hands off to LoginRedirectClickListener.
     */
    public void showNewPasswordDialog(String msg) {

        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_new_password);
        setWidth85(currentDialog, activity);

        RelativeLayout rel_custom_dialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        Button btn_dialog_enter = currentDialog.findViewById(R.id.btn_dialog_enter);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        rel_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        tv_dialog_message.setText(msg);

        currentDialog.setCancelable(false);

        currentDialog.show();

        btn_dialog_enter.setOnClickListener(new LoginRedirectClickListener(this));
    }

    /**
     * Ticket form with a category spinner filled from the ticket_category string array; the send
     * listener gets the title and content fields.
     */
    public void showCreateTicketDialog() {

        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_create_ticket);
        setWidth85(currentDialog, activity);

        EditText et_ticket_title = currentDialog.findViewById(R.id.et_ticket_title);
        Spinner sp_ticket_category = currentDialog.findViewById(R.id.sp_ticket_category);
        EditText et_ticket_content = currentDialog.findViewById(R.id.et_ticket_content);
        TextView tv_cancel_ticket = currentDialog.findViewById(R.id.tv_cancel_ticket);
        TextView tv_send_ticket = currentDialog.findViewById(R.id.tv_send_ticket);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        String[] category = getContext().getResources().getStringArray(R.array.ticket_category);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, category);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The drop-down width is in pixels, so its on-screen size varies with display density.
        sp_ticket_category.setDropDownWidth(300);
        sp_ticket_category.setAdapter(spinnerArrayAdapter);

        currentDialog.show();

        sp_ticket_category.setOnItemSelectedListener(new CategorySpinnerListener(this));

        tv_cancel_ticket.setOnClickListener(new CloseTicketDialogListener(this));

        tv_send_ticket.setOnClickListener(new NewTicketSubmitListener(this, et_ticket_title, et_ticket_content));
    }

    public void showSimpleDialog(String msg) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog);
        setWidth85(currentDialog, activity);

        RelativeLayout rel_custom_dialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        Button btn_dialog_ok = currentDialog.findViewById(R.id.btn_dialog_ok);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        rel_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        tv_dialog_message.setText(msg);

        currentDialog.show();

        btn_dialog_ok.setOnClickListener(new DismissSimpleDialogClickListener(this));
    }

    /**
     * Credit top-up dialog: a picker of four preset amounts plus a free-entry field, both passed
     * to the deposit listener together with the raw amount array.
     */
    public void showIncreaseCreditDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_increase_credit_v2);

        final EditText et_your_price = (EditText) currentDialog.findViewById(R.id.et_your_price);
        TextView tv_payment = (TextView) currentDialog.findViewById(R.id.tv_payment);
        TextView tv_ignore_payment = (TextView) currentDialog.findViewById(R.id.tv_ignore_payment);
        final NumberPicker numberPicker = (NumberPicker) currentDialog.findViewById(R.id.np_increase_credit);


        // loadValues keeps the raw amounts and displayedValues their grouped, currency-suffixed
        // form at the same index.
        final String[] loadValues = {"10000", "20000", "50000", "100000"};
        final String[] displayedValues = new String[loadValues.length];
        for (int p = 0; p < loadValues.length; p++) {
            displayedValues[p] = TextFormatter.formatGroupedNumber(loadValues[p]) + " تومان";
        }
        numberPicker.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum).ttf"));
        numberPicker.setSelectedTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf"));
        // With min 1 and max 4, picker value v shows displayedValues[v - 1], so setValue(2) below
        // preselects the second entry, "20000".
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(loadValues.length);
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel can only be scrolled, not typed into.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.number_picker_divider_v2));
        numberPicker.setValue(2);

        // Formats the free-entry amount with thousands separators as the user types.
        et_your_price.addTextChangedListener(new ThousandsSeparatorWatcher(this, et_your_price));

        tv_payment.setOnClickListener(new DepositClickListener(this, et_your_price, loadValues, numberPicker));
        tv_ignore_payment.setOnClickListener(new DismissClickListener(this));

        setWidth85(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Support message dialog with an OK action and a call action, each given only this manager.
     */
    public void showSupportDialog(String msg) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_support);
        setWidth85(currentDialog, activity);

        LinearLayout lin_custom_dialog = currentDialog.findViewById(R.id.lin_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        TextView tv_call = currentDialog.findViewById(R.id.tv_call);
        TextView tv_ok = currentDialog.findViewById(R.id.tv_ok);

        tv_dialog_message.setText(msg);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        lin_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        currentDialog.show();

        tv_ok.setOnClickListener(new CancelDialogClickListener2(this));

        tv_call.setOnClickListener(new SupportCallClickListener(this));
    }


    /**
     * Uses a local dialog and reads the survey strings from activity resources, so it needs an
     * Activity-built manager; both listeners get this dialog directly.
     */
    public void showSurveyDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog_survey);

        RecyclerView rv_survey = dialog.findViewById(R.id.rv_survey);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);

        SurveyAdapter adapter = new SurveyAdapter(Arrays.asList(this.activity.getResources().getStringArray(R.array.survey)));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_survey.setLayoutManager(mLayoutManager);
        rv_survey.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tv_ok.setOnClickListener(new SelectedItemsConfirmListener(this, dialog));

        tv_cancel.setOnClickListener(new CloseSelectorClickListener(this, dialog));

        setWidth85(dialog, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Two-choice message dialog; the confirm and cancel listeners get only this manager.
     */
    public void showYesNoDialog(String msg) {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_yes_no);
        setWidth85(currentDialog, activity);

        RelativeLayout rel_custom_dialog = currentDialog.findViewById(R.id.rel_custom_dialog);
        TextView tv_dialog_message = currentDialog.findViewById(R.id.tv_dialog_message);
        TextView tv_reg_info = currentDialog.findViewById(R.id.tv_reg_info);
        TextView tv_ignore_info = currentDialog.findViewById(R.id.tv_ignore_info);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        rel_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        tv_dialog_message.setText(msg);

        currentDialog.show();

        tv_reg_info.setOnClickListener(new ConfirmDialogClickListener(this));

        tv_ignore_info.setOnClickListener(new CancelDialogClickListener(this));
    }


    /**
     * setCancelable(false) comes before show(), so the dialog can be left only through the update
     * button.
     */
    public void showForceUpdateDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_force_update);
        currentDialog.setCancelable(false);
        setWidth85(currentDialog, activity);

        LinearLayout lin_custom_dialog = currentDialog.findViewById(R.id.lin_custom_dialog);
        Button btn_update = currentDialog.findViewById(R.id.btn_update);

        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));

        lin_custom_dialog.setBackground(getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

        currentDialog.show();

        btn_update.setOnClickListener(new ForceUpdateClickListener(this));
    }


    /**
     * Default payout interval until the interval listener of showClearingDialog changes it.
     */
    String clearingType = "two_day";

    boolean isConfirmed = false;

    /**
     * Vehicle picker filled from StaticDataLoader.featuredVehicleTypes. Any exception while
     * building the adapter is swallowed, and the dialog is then shown with an empty list and no
     * item listener.
     */
    public void showVehicleSignUpDialog() {
        currentDialog = new Dialog(getContext());
        currentDialog.setContentView(R.layout.custom_dialog_vehicle_sign_up);

        vehicleList = currentDialog.findViewById(R.id.lv_vehicle);

        try {
            VehicleAdapter adapter = new VehicleAdapter(getContext(), StaticDataLoader.featuredVehicleTypes);
            vehicleList.setAdapter(adapter);
            vehicleList.setOnItemClickListener(new VehicleItemClickListener(this));
        } catch (Exception e) {
        }

        setWidth85(currentDialog, activity);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        currentDialog.show();
    }

    /**
     * The methods from here down are aliases that forward to one of the dialogs above without
     * changing their arguments.
     */
    public void showMessage(String msg) {
        showMessageDialog(msg);
    }

    public void showSuccessDialog(String msg) {
        showNewPasswordDialog(msg);
    }

    public void showWarningDialog() {
        showInactiveDialog();
    }

    public void showUpdateDialog() {
        showForceUpdateDialog();
    }

    /**
     * Opens the survey dialog.
     */
    public void showDialog() {
        showSurveyDialog();
    }

    public void showLoadDialog(PriorityComparator load) {
        showPriceDialog(load);
    }

    /**
     * Same as showLoadDialog: opens the price offer dialog.
     */
    public void handle(PriorityComparator load) {
        showPriceDialog(load);
    }

    public void showCancelDialog(PriorityComparator load, String rule, String suggestion, String completeText, String sampleText) {
        showConfirmDeleteDialog(load, rule, suggestion, completeText, sampleText);
    }

    public void showStateDialog(String txtAction, PriorityComparator load, String hint, String completeText, String sampleText) {
        showConfirmDialog(txtAction, load, hint, completeText, sampleText);
    }

    public void showActionDialog(String txtAction, PriorityComparator load, String hint, String completeText, String sampleText) {
        showConfirmDialog(txtAction, load, hint, completeText, sampleText);
    }

    public void showNotification(PriorityComparator load) {
        showNotifDialog(load);
    }

    /**
     * This overload takes the timed, queued path of showInstantDialog; the one-argument overload
     * opens the untimed notification.
     */
    public void showNotification(PriorityComparator load, long timeOut) {
        showInstantDialog(load, timeOut);
    }

    public void showNotification(String msg) {
        showMessageDialog(msg);
    }

    /**
     * Opens the payout settings dialog.
     */
    public void open() {
        showClearingDialog();
    }

    /**
     * Opens the credit top-up dialog; it does not dismiss anything.
     */
    public void close() {
        showIncreaseCreditDialog();
    }
}
