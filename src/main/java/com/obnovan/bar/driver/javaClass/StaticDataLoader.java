/*
 * Turns JSON text from the server into app-wide static models and lists that the screens read, and
 * pushes live changes into the screens' adapters and views. All state sits in public static
 * fields, so every parse replaces or edits data that other classes may be showing at that moment.
 * Most methods reset their target list, fill it item by item, then log and swallow JSONException,
 * so a failure leaves whatever was parsed before it. Loads and bids take a mode string ("initial",
 * "insert", "update", "page_insert") and check the loadsInitialized and bitsInitialized flags to
 * decide whether to start fresh or change the existing lists. Settings parsing also schedules or
 * cancels a repeating reminder alarm, and the update and settings paths need the static context to
 * be set first.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.data.favorite.DriverDbHelper;
import app.driver.models.Ad;
import app.driver.models.AuctionItem;
import app.driver.models.CityItem;
import app.driver.models.Comment;
import app.driver.models.DriverInfo;
import app.driver.models.DriverProfileModel;
import app.driver.models.Faq;
import app.driver.models.HelpArticle;
import app.driver.models.LoadProcessMessage;
import app.driver.models.MemberDetail;
import app.driver.models.MemberProfileModel;
import app.driver.models.Message2;
import app.driver.models.OfficialDocs;
import app.driver.models.Payment;
import app.driver.models.PriorityComparator;
import app.driver.models.Province;
import app.driver.models.TicketAnswerModel;
import app.driver.models.TicketModel;
import app.driver.models.Transaction;
import app.driver.models.TransactionRef;
import app.driver.models.UploadedImage;
import app.driver.models.VehicleImage;
import app.driver.models.VehicleType;
import app.driver.models.WalletTransaction;
import app.driver.screens.HomeFragment;
import app.driver.screens.LoadDetailFragment;
import app.driver.screens.LoadDetailFragment2;
import app.driver.screens.LoadsFragment;
import app.driver.screens.LoadsFragment2;
import app.driver.screens.MessagesFragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.receiver.ReminderReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static, so one copy of each list and model is shared by every caller in the
 * process, and a parse in one place changes what every screen sees.
 */
public class StaticDataLoader {

    /**
     * loadComments fills these two from items whose is_for is 1, putting type "p" in
     * previousComments and type "n" in nextComments.
     */
    public static List<Comment> previousComments, nextComments;
    public static List<Ad> ads;
    /**
     * Filled by loadProcessMessages, one entry per item that has both a message and a color.
     */
    public static List<LoadProcessMessage> processMessages;
    public static List<HelpArticle> helpArticles;
    /**
     * Set to each parsed load while collectNotifications is true, so after a batch it holds the
     * last load of that batch.
     */
    public static PriorityComparator selectedLoad;
    /**
     * loadLoads sets this to every load it finishes parsing, whatever the mode, so it ends as the
     * last parsed load even when the mode step failed.
     */
    public static PriorityComparator lastLoad;
    /**
     * These texts, the commissions and the app version are read by loadSettings from the first
     * settings object.
     */
    public static String generalText, membersText, driversText, insertLoadText, insertPriceText;
    public static double memberCommission;
    public static double driverCommission, driverAppVersion;
    public static String smsReferralText;
    public static int driverAppNotifyUpdate;
    public static String rewardHeadline;
    public static String rewardText;
    public static String tariffCalculationText;
    /**
     * notificationIntervalHours is the reminder period in hours, and 0 turns the reminder off;
     * nowTime is the server's "now" value parsed to an int.
     */
    public static int notificationIntervalHours, nowTime;
    public static DriverInfo driverInfo;
    /**
     * Copied from the status and vehicle_status of the first driver info object; loadDriverInfo
     * stores driverStatus before any other driver field.
     */
    public static int driverStatus, vehicleStatus;
    /**
     * Built in the same order as provinces, so index i of both refers to the same province.
     */
    public static List<String> provinceIds;
    /**
     * Taken from the count of a D2 action-required item whose status is 0.
     */
    public static int requestedLoadCount;
    /**
     * A flat list of every city name across all provinces in input order, with no link back to its
     * province.
     */
    public static List<String> cityNames;
    /**
     * The raw vehicle types JSON, stored before parsing so it is kept even when parsing fails.
     */
    public static String vehicleTypesJson;
    public static List<String> vehicleTypeIds;
    /**
     * Taken from the count of a D1 action-required item whose status is 0.
     */
    public static int estimatedLoadCount;
    /**
     * The raw provinces JSON, stored before parsing, as with vehicleTypesJson.
     */
    public static String provincesJson;
    /**
     * loadList backs the loads screen; lastLoadList gets the same loads in "initial" and
     * "page_insert" modes, but in "update" mode only loads whose driver id is the signed-in driver
     * are replaced in it.
     */
    public static List<PriorityComparator> loadList;
    public static List<PriorityComparator> lastLoadList;
    public static DriverProfileModel driverProfile;
    public static List<Province> provinces;
    public static MemberProfileModel memberProfile;
    /**
     * loadProvinces resets this to an empty list and does not add to it.
     */
    public static List<CityItem> cityList;
    public static MemberDetail memberDetail;
    public static List<VehicleType> featuredVehicleTypes;
    /**
     * getCurrentFragmentName and the update path of loadLoads cast this to MasterNavigation or
     * FragmentActivity, and loadSettings uses it for preferences and alarms, so it must hold that
     * activity before those calls.
     */
    public static Context context;
    public static List<VehicleType> vehicleTypes;
    /**
     * Recreated for each matched load in an "update" pass of loadLoads, only to read the signed-in
     * driver's server id.
     */
    private static DriverDbHelper sessionHelper;
    /**
     * The bids of the load open in LoadDetailFragment2, filled by loadBits and edited by updateBit
     * and removeDeletedBit.
     */
    public static List<AuctionItem> bitList;
    public static List<Message2> notifications;
    public static List<TransactionRef> transactionRefs;
    public static List<WalletTransaction> walletTransactions;
    public static List<Payment> payments;
    public static List<Transaction> transactions;
    public static List<Faq> faqs;
    public static List<TicketModel> tickets;
    public static List<TicketAnswerModel> ticketAnswers;
    /**
     * Images of all loads in one flat list; each entry carries its load id, and "update" mode
     * swaps out the entries of one load at a time.
     */
    public static List<UploadedImage> loadImages;
    public static List<VehicleImage> vehiclePhotos;
    public static List<VehicleImage> driverVehicleImages;
    public static List<VehicleImage> licenceImages;
    public static List<VehicleImage> vehicleCardImages;
    /**
     * loadLoads only appends to this list, one entry per parsed load while collectNotifications is
     * true.
     */
    public static List<PriorityComparator> notificationLoads = new ArrayList<>();
    /**
     * While true, every load parsed by loadLoads is also added to notificationLoads and set as
     * selectedLoad.
     */
    public static boolean collectNotifications = false;
    /**
     * Holds "-1" until a D2 action-required item stores its _id here.
     */
    public static String firstLoadIdValue = "-1";
    /**
     * Ids of onData action-required items; entries are added but not removed in this class.
     */
    public static List<String> loadIdsForReview = new ArrayList<>();
    /**
     * Holds "-1" until a D1 action-required item stores its _id here.
     */
    public static String secondLoadIdValue = "-1";
    /**
     * loadLoads sets this true on an "initial" call; while it is false, each loadLoads call
     * replaces loadList, lastLoadList and loadImages with empty lists before parsing.
     */
    public static boolean loadsInitialized = false;
    /**
     * While false, loadBits, removeDeletedBit and updateBit each replace bitList with an empty
     * list before they work on it.
     */
    public static boolean bitsInitialized = false;

    /**
     * Returns the simple class name of the fragment in frame_layout_content, such as
     * "LoadsFragment", which loadLoads compares against. With no context it returns the literal
     * text "null", and if no fragment is attached, the getClass call throws NullPointerException.
     */
    public static String getCurrentFragmentName() {
        if (context != null) {
            return ((MasterNavigation) context).getSupportFragmentManager()
                    .findFragmentById(R.id.frame_layout_content).getClass().getSimpleName();
        }
        return "null";
    }

    /**
     * Schedules a repeating wake-up broadcast to ReminderReceiver using request code 0, the same
     * PendingIntent identity that isAlarmSet and stopAlertReminder look up. Because setRepeating
     * with an identical PendingIntent replaces any earlier alarm, calling this again changes the
     * period and does not add a second alarm.
     */
    public static void startAlarmManager(long notificationInterval, Context context) {
        Log.i("notification_Interval", "startAlarmManager");
        Intent intent = new Intent(context, ReminderReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Converts hours to milliseconds in long arithmetic; for 6 hours, 6 * 60 * 60 * 1000 gives
        // 21,600,000 ms. A value of 0 gives a zero period, so loadSettings calls this only for
        // nonzero intervals.
        notificationInterval = notificationInterval * 60 * 60 * 1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The first firing comes one full interval from now, not at once; with 6 hours it is now
        // plus 21,600,000 ms.
        long firstTrigger = Calendar.getInstance().getTimeInMillis() + notificationInterval;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTrigger,
                notificationInterval, pendingIntent);
    }

    public static boolean isAlarmSet(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        // FLAG_NO_CREATE: only look up an existing reminder, never create one
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // A null result means no matching PendingIntent exists, either because none was scheduled
        // or because stopAlertReminder cancelled it.
        boolean alarmUp = (pendingIntent != null);
        Log.i("notification_Interval", "check Alarm  " + alarmUp);
        return alarmUp;
    }


    /**
     * Removes the reminder alarm and then cancels the PendingIntent itself. Cancelling the
     * PendingIntent is what makes a later isAlarmSet call return false, since alarmManager.cancel
     * alone leaves the PendingIntent in place for the FLAG_NO_CREATE lookup.
     */
    public static void stopAlertReminder(Context context) {
        Log.i("notification_Interval", "stopAlertReminder");
        Intent intent = new Intent(context, ReminderReceiver.class);
        // Without FLAG_NO_CREATE this returns a PendingIntent even when none existed, so the
        // following cancel calls always have a non-null target.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }


    /**
     * Rebuilds ads from a JSON array of objects. Each needs string fields image and target; an
     * item missing either is logged and skipped, and the rest still load.
     */
    public static void loadAds(String adsJson) {
        // Reset before parsing, so after any call ads is a list, empty if the text is not a JSON
        // array.
        ads = new ArrayList<>();
        try {
            JSONArray jadvertises = new JSONArray(adsJson);
            for (int i = 0; i < jadvertises.length(); i++) {
                try {
                    JSONObject object = jadvertises.getJSONObject(i);
                    Ad ad = new Ad();
                    ad.setImage(object.getString("image"));
                    ad.setTarget(object.getString("target"));
                    ads.add(ad);
                } catch (Exception exp2) {
                    Log.i("_log", "one item of adsModelList has problem");
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * MessagesFragment.actionRequiredIds is rebuilt on every call, but loadIdsForReview is not
     * cleared, so review ids accumulate across calls. Items with a target_type other than "onApp"
     * or "onData" are ignored.
     */
    public static void handleActionRequired(String actionsRequired, Context context) {

        try {
            // Preferences hold the D2 and D1 reminder flags and counts so they persist past this
            // call.
            AppPreferences prf = new AppPreferences(context);
            // Cleared up front, so only D19 items from this response end up in the list.
            MessagesFragment.actionRequiredIds = new ArrayList<>();

            JSONArray jactionsRequired = new JSONArray(actionsRequired);
            Log.i("_action_required", "" + jactionsRequired.length());

            for (int i = 0; i < jactionsRequired.length(); i++) {
                try {

                    JSONObject jparam = jactionsRequired.getJSONObject(i);

                    // A missing target_type throws inside the per-item try, so only that item is
                    // skipped.
                    String target_type = jparam.getString("target_type");

                    if (target_type.equals("onApp")) {

                        int status = jparam.getInt("status");
                        String place = jparam.getString("place");
                        int count = jparam.getInt("count");
                        String description = jparam.getString("description");

                        // Only places D2, D5 and D1 are handled for onApp items; any other place
                        // is read and ignored.
                        switch (place) {
                            case "D2":

                                // The id is stored whatever the status, so firstLoadIdValue
                                // changes even when the default alert is shown.
                                firstLoadIdValue = jparam.getString("_id");

                                if (status == 0) {

                                    // The reminder and count are saved before the HomeFragment
                                    // views are touched; if those static views are null, the
                                    // exception is caught per item, and the saved values stay.
                                    prf.setMessageReminder(true, count);
                                    requestedLoadCount = count;
                                    // Status 0 shows the count alert with this count; for a count
                                    // of 3, the message alert text shows 3.
                                    HomeFragment.showCountAlert(HomeFragment.messageLayout, HomeFragment.messageAltLayout, HomeFragment.messageAlertLayout, HomeFragment.messageAlertText, count);

                                } else {

                                    HomeFragment.showDefaultAlert(HomeFragment.messageLayout, HomeFragment.messageAltLayout, HomeFragment.messageAlertLayout);

                                }

                                break;

                            case "D5":

                                if (status == 0) {

                                    // The tooltip is anchored to HomeFragment.myInfoText and built
                                    // with the passed context, so it needs both the view and a
                                    // context that can show a window.
                                    io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder dialog = new io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder(context);
                                    dialog.anchorView(HomeFragment.myInfoText);
                                    dialog.text(description);
                                    dialog.gravity(Gravity.BOTTOM);
                                    dialog.animated(true);
                                    dialog.transparentOverlay(true);
                                    dialog.contentView(R.layout.my_info_alert_layout, R.id.tv_myinfo_alert_id);
                                    dialog.build().show();

                                }
                                break;

                            case "D1":

                                // As with D2, the id is stored before the status check.
                                secondLoadIdValue = jparam.getString("_id");

                                if (status == 0) {

                                    // Saves the wallet reminder with its count; the same count
                                    // goes to estimatedLoadCount and the wallet alert.
                                    prf.setWalletReminder(true, count);
                                    estimatedLoadCount = count;
                                    HomeFragment.showCountAlert(HomeFragment.walletLayout, HomeFragment.walletAltLayout, HomeFragment.walletAlertLayout, HomeFragment.walletAlertText, count);

                                } else {

                                    HomeFragment.showDefaultAlert(HomeFragment.walletLayout, HomeFragment.walletAltLayout, HomeFragment.walletAlertLayout);

                                }
                                break;

                        }


                    } else if (target_type.equals("onData")) {

                        // The id is added before place, status or data are read, so an item that
                        // fails later in these steps still leaves its id in loadIdsForReview.
                        loadIdsForReview.add(jparam.getString("_id"));

                        String place = jparam.getString("place");
                        int status = jparam.getInt("status");
                        // These two reads discard their results but still throw when description
                        // or data.type is missing, which skips the rest of the item.
                        jparam.getString("description");
                        jparam.getJSONObject("data").getString("type");
                        String dataId = jparam.getJSONObject("data").getString("_id");

                        // Only D19 items with status 0 are marked as needing action in
                        // MessagesFragment.
                        if (place.equals("D19") && status == 0) {

                            Log.e("listMessageItemsIdAR", dataId);
                            MessagesFragment.actionRequiredIds.add(dataId);

                        }

                    }


                } catch (JSONException exp) {
                    exp.printStackTrace();

                } catch (Exception e) {
                    Log.i("_action_required", "Exception: " + e.getMessage());
                    Log.i("_action_required", "Exception: " + e.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("_action_required", "JSONException: " + e.getMessage());
            Log.i("_action_required", "Exception: " + e.toString());
        }

    }

    /**
     * Parses bids and stores them by mode: "initial" appends to bitList, "insert" puts a bid at
     * the front only if it belongs to the load open in LoadDetailFragment2. loadType[0] is read
     * inside a try with an empty catch, so a call with no mode parses every bid but stores none.
     */
    public static void loadBits(String bits, String... loadType) {

        // With bitsInitialized false, each call starts from an empty bitList, so "initial" data
        // from an earlier call does not carry over.
        if (!bitsInitialized)
            bitList = new ArrayList<>();

        AuctionItem lastLoadModel;
        JSONObject jnewbit;

        try {
            JSONArray jbits = new JSONArray(bits);
            Log.i("_abcd1", bits);
            Log.i("_abcd2", jbits.toString());

            // There is no per-item catch. A missing required field ends the loop through the outer
            // JSONException handler, so bids parsed before it are kept and the rest are dropped.
            for (int i = 0; i < jbits.length(); i++) {
                jnewbit = jbits.getJSONObject(i);
                lastLoadModel = new AuctionItem();

                // The bid's _id fills both id and itemId; removeDeletedBit and updateBit match on
                // id.
                lastLoadModel.setId(jnewbit.getString("_id"));
                lastLoadModel.setItemId(jnewbit.getString("_id"));
                // Price is read as a long, so values above the int range are kept whole.
                lastLoadModel.setPrice(jnewbit.getLong("price"));
                lastLoadModel.setLoadId(jnewbit.getString("_load_id"));
                // The driver object and its drivervehicle.vehicle and vehicle_category objects are
                // required; only profile_img is optional.
                JSONObject jdriver_id = jnewbit.getJSONObject("_driver_id");
                lastLoadModel.setDriverId(jdriver_id.getString("_id"));
                lastLoadModel.setDriverFirstName(jdriver_id.getString("firstname"));
                lastLoadModel.setDriverLastName(jdriver_id.getString("lastname"));
                lastLoadModel.setDriverRank(jdriver_id.getDouble("rank"));
                JSONObject drivervehicle = jdriver_id.getJSONObject("drivervehicle");
                JSONObject vehicle = drivervehicle.getJSONObject("vehicle");
                JSONObject vehicle_category = drivervehicle.getJSONObject("vehicle_category");
                lastLoadModel.setVehicleName(vehicle.getString("v_name"));
                lastLoadModel.setVehicleId(vehicle.getString("_id"));
                lastLoadModel.setVehicleCategoryName(vehicle_category.getString("t_name"));
                lastLoadModel.setVehicleCategoryId(vehicle_category.getString("_id"));
                if (jdriver_id.has("profile_img")) {
                    lastLoadModel.setDriverProfileImage(jdriver_id.getString("profile_img"));
                }


                lastLoadModel.setInsertedOn(jnewbit.getString("persian_inserted_on"));
                lastLoadModel.setEditedOn(jnewbit.getString("persian_edited_on"));
                lastLoadModel.setInsertedOnRelative(jnewbit.getString("persian_inserted_on_relative"));
                lastLoadModel.setEditedOnRelative(jnewbit.getString("persian_edited_on_relative"));

                // is_best_price is read as a string, not a boolean.
                lastLoadModel.setBestPrice(jnewbit.getString("is_best_price"));

                if (jnewbit.has("more_detail")) {
                    lastLoadModel.setMoreDetail(jnewbit.getString("more_detail"));
                }
                // Read inside its own try because a JSON null makes getBoolean throw; the bid then
                // keeps its default tariff flag.
                if (jnewbit.has("is_tariff_accepted")) {
                    try {
                        lastLoadModel.setTariffAccepted(jnewbit.getBoolean("is_tariff_accepted"));
                    } catch (Exception ex) {
                        Log.i("_catch", "is_tariff_accepted is null");
                    }
                }

                // When present, is_on_return must be a boolean; anything else throws JSONException
                // and ends the loop as described above.
                if (jnewbit.has("is_on_return")) {
                    lastLoadModel.setOnReturn(jnewbit.getBoolean("is_on_return"));
                }

                // Both request flags are required; a missing one ends the loop, and the bid being
                // parsed is not stored.
                lastLoadModel.setRequestBarname(jnewbit.getBoolean("request_barname"));
                lastLoadModel.setRequestInsurance(jnewbit.getBoolean("request_insurance"));


                try {

                    if (loadType[0].equals("initial")) {
                        bitList.add(lastLoadModel);
                    } else if (loadType[0].equals("insert")) {
                        // An "insert" bid for any other load is parsed and dropped. A null
                        // LoadDetailFragment2.loadId throws NullPointerException, which the outer
                        // empty catch swallows.
                        if (LoadDetailFragment2.loadId.equals(lastLoadModel.getLoadId())) {

                            try {
                                // The bid is added before the adapter is notified, so if the
                                // adapter is null, the list still holds the new bid and only the
                                // screen refresh is lost.
                                bitList.add(0, lastLoadModel);
                                LoadDetailFragment2.auctionAdapter.notifyItemInserted(0);

                                Log.i("_bit_live", "inserted");

                            } catch (Exception ex) {
                                Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                            }
                        }
                    }

                } catch (Exception e) {

                }


            }

        } catch (JSONException exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Takes the first object of a JSON array and removes every bid in bitList whose id equals its
     * _id; an empty array throws JSONException and nothing is removed.
     */
    public static void removeDeletedBit(String bitsId) {

        if (!bitsInitialized)
            bitList = new ArrayList<>();

        try {

            JSONArray jid = new JSONArray(bitsId);
            Log.i("_abcd3", bitsId);
            Log.i("_abcd4", jid.toString());

            String id = jid.getJSONObject(0).getString("_id");

            for (int i = 0; i < bitList.size(); i++) {

                if (bitList.get(i).getId().equals(id)) {

                    try {
                        // The bid is removed from the list before the adapter is told, so a
                        // missing adapter or button leaves the list correct and only skips the
                        // screen update.
                        bitList.remove(i);
                        LoadDetailFragment2.auctionAdapter.notifyItemRemoved(i);
                        // The price register button is shown again after any matching removal.
                        LoadDetailFragment2.priceRegisterButton.setVisibility(View.VISIBLE);

                        Log.i("_bit_live", "deleted");

                    } catch (Exception ex) {
                        Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                    }
                }

            }

        } catch (JSONException exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Fills the settlement form in CustomDialogManager from the first element of a JSON array. An
     * empty object leaves the form as it is; otherwise to_bank is required and its fields set the
     * form.
     */
    public static void loadBankAccount(String bankAccount, Context context) {

        try {
            JSONArray jaccount = new JSONArray(bankAccount);
            JSONObject jbankAccount = jaccount.getJSONObject(0);
            if (jbankAccount.length() == 0) {
                Log.i("_bank", "empty");

            } else {
                Log.i("_bank", "non empty");

                // to_bank must hold sheba, type and, for type 0, interval; a missing key throws
                // and the form is left partly filled.
                JSONObject jtoBank = jbankAccount.getJSONObject("to_bank");

                CustomDialogManager.shebaNumberInput.setText(jtoBank.getString("sheba"));
                // Moves the cursor to the end of the sheba number just set.
                CustomDialogManager.shebaNumberInput.setSelection(CustomDialogManager.shebaNumberInput.length());

                // The static form views must already exist. If they do not, the
                // NullPointerException thrown here is not a JSONException and reaches the caller.
                if (jtoBank.getInt("type") == 0) {

                    // Type 0 selects the periodic mode (counter 0) and checks the button for
                    // interval 0 to 3; any other interval leaves all four unchecked.
                    CustomDialogManager.counter = 0;
                    if (jtoBank.getInt("interval") == 0) {
                        CustomDialogManager.twoDayButton.setChecked(true);
                    } else if (jtoBank.getInt("interval") == 1) {
                        CustomDialogManager.weekendButton.setChecked(true);
                    } else if (jtoBank.getInt("interval") == 2) {
                        CustomDialogManager.twoWeekButton.setChecked(true);
                    } else if (jtoBank.getInt("interval") == 3) {
                        CustomDialogManager.monthlyButton.setChecked(true);
                    }

                } else {

                    // Any nonzero type selects the other mode (counter 1), slides the clearing
                    // layout out, swaps text colors, and shows the favorite clearing view in place
                    // of the interval group.
                    CustomDialogManager.counter = 1;

                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.center_to_left1);
                    CustomDialogManager.clearingLayout.startAnimation(animation);
                    CustomDialogManager.autoClearingView.setTextColor(context.getResources().getColor(R.color.txt_light_white));
                    CustomDialogManager.favoriteView.setTextColor(context.getResources().getColor(R.color.txt_dark));
                    CustomDialogManager.clearingGroup.setVisibility(View.INVISIBLE);
                    CustomDialogManager.favoriteClearingView.setVisibility(View.VISIBLE);

                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }


    /**
     * Parses loads and stores each one by mode: "initial" and "page_insert" append to loadList and
     * lastLoadList, "insert" puts it at the front of loadList, and "update" replaces the load with
     * the same id. Every parsed load also becomes lastLoad and, while collectNotifications is
     * true, is added to notificationLoads. With no mode, the check at the images step throws for
     * every item, so nothing is stored.
     */
    public static void loadLoads(String loads, String... loadType) {


        try {
            // An "initial" call replaces all three lists and marks them initialized; the empty
            // catch covers a call with no mode.
            if (loadType[0].equals("initial")) {
                loadList = new ArrayList<>();
                lastLoadList = new ArrayList<>();
                loadImages = new ArrayList<>();
                loadsInitialized = true;
            }
        } catch (Exception ex) {

        }


        // Until some call has used "initial", every call starts from empty lists, so an "update"
        // then finds nothing to replace.
        if (!loadsInitialized) {
            loadList = new ArrayList<>();
            lastLoadList = new ArrayList<>();
            loadImages = new ArrayList<>();
        }


        try {

            // A text that is not a JSON array ends the call at once, logged as parse error2.
            JSONArray jitems = new JSONArray(loads);
            for (int i = 0; i < jitems.length(); i++) {

                // Each load has its own try, so a load missing any required field is skipped while
                // the others still load.
                try {

                    JSONObject jitem = jitems.getJSONObject(i);

                    PriorityComparator loadModel2 = new PriorityComparator();
                    loadModel2.setId(jitem.getString("_id"));

                    JSONObject jownerId = jitem.getJSONObject("owner_id");

                    loadModel2.setOwnerId(jownerId.getString("_id"));
                    // The owner name is firstname and lastname joined with one space.
                    loadModel2.setOwnerName(jownerId.getString("firstname") + " " + jownerId.getString("lastname"));
                    loadModel2.setOwnerMemberType(jownerId.getInt("member_type"));
                    if (jownerId.has("profile_img")) {
                        loadModel2.setOwnerProfileImage(jownerId.getString("profile_img"));
                    }

                    loadModel2.setStatusPersian(jitem.getString("status_persian"));
                    loadModel2.setStatus(jitem.getString("status"));
                    loadModel2.setCreateDate(jitem.getString("create_date"));
                    loadModel2.setCreatedDatePersian(jitem.getString("created_date_persian"));
                    loadModel2.setRequestedDatePersian(jitem.getString("reuqested_date_persian"));


                    // vehicle_requested with v_name and _id is required; is_any_type is optional
                    // inside it.
                    JSONObject jvehicle_requested = jitem.getJSONObject("vehicle_requested");
                    loadModel2.setVehicleName(jvehicle_requested.getString("v_name"));
                    loadModel2.setVehicleId(jvehicle_requested.getString("_id"));

                    if (jvehicle_requested.has("is_any_type")) {
                        loadModel2.setAnyType(jvehicle_requested.getBoolean("is_any_type"));
                    }

                    if (jitem.has("vehicle_requested_type")) {
                        JSONObject jvehicle_requested_type = jitem.getJSONObject("vehicle_requested_type");
                        loadModel2.setVehicleTypeName(jvehicle_requested_type.getString("t_name"));
                        loadModel2.setVehicleTypeId(jvehicle_requested_type.getString("_id"));
                    }

                    // Source and destination each need detail, lat, long and the _ostan and _shahr
                    // objects; note that longitude is read from the key "long".
                    JSONObject jsource_location = jitem.getJSONObject("source_location");

                    loadModel2.setSourceDetail(jsource_location.getString("detail"));
                    loadModel2.setSourceLat(jsource_location.getDouble("lat"));
                    loadModel2.setSourceLng(jsource_location.getDouble("long"));

                    JSONObject jprovince = jsource_location.getJSONObject("_ostan");
                    loadModel2.setSourceProvinceName(jprovince.getString("provincename"));
                    loadModel2.setSourceProvinceId(jprovince.getString("_id"));

                    JSONObject jcity = jsource_location.getJSONObject("_shahr");
                    loadModel2.setSourceCityName(jcity.getString("shahrname"));
                    loadModel2.setSourceCityId(jcity.getString("_id"));

                    JSONObject jdestination_location = jitem.getJSONObject("destination_location");
                    loadModel2.setDestinationDetail(jdestination_location.getString("detail"));
                    loadModel2.setDestinationLat(jdestination_location.getDouble("lat"));
                    loadModel2.setDestinationLng(jdestination_location.getDouble("long"));

                    JSONObject jprovince2 = jdestination_location.getJSONObject("_ostan");
                    loadModel2.setDestinationProvinceName(jprovince2.getString("provincename"));
                    loadModel2.setDestinationProvinceId(jprovince2.getString("_id"));

                    JSONObject jcity2 = jdestination_location.getJSONObject("_shahr");
                    loadModel2.setDestinationCityName(jcity2.getString("shahrname"));
                    loadModel2.setDestinationCityId(jcity2.getString("_id"));

                    if (jitem.has("loading_description")) {
                        loadModel2.setLoadingDescription(jitem.getString("loading_description"));
                    }

                    loadModel2.setEvacuationFrom(jitem.getString("evacuationFrom"));
                    loadModel2.setEvacuationUntil(jitem.getString("evacuationUntil"));

                    if (jitem.has("evacuation_description")) {
                        loadModel2.setEvacuationDescription(jitem.getString("evacuation_description"));
                    }


                    // Official docs are parsed in their own try, and the model only receives them
                    // at the end, so a bad docs block leaves the load without docs but does not
                    // skip it.
                    try {

                        if (jitem.has("official_docs")) {
                            OfficialDocs officialDocsLoadDetail = new OfficialDocs();

                            JSONObject officialDocsJson = jitem.getJSONObject("official_docs");
                            if (officialDocsJson.has("is_assigned")) {
                                officialDocsLoadDetail.setAssigned(officialDocsJson.getBoolean("is_assigned"));
                            }

                            if (officialDocsJson.has("payment")) {
                                OfficialDocs.OfficialPayment officialPaymentLoadDetail = new OfficialDocs.OfficialPayment();
                                JSONObject officialPaymentJson = officialDocsJson.getJSONObject("payment");

                                if (officialPaymentJson.has("amount")) {
                                    officialPaymentLoadDetail.setAmount(officialPaymentJson.getInt("amount"));
                                }

                                if (officialPaymentJson.has("percent")) {
                                    officialPaymentLoadDetail.setPercent(officialPaymentJson.getInt("percent"));
                                }

                                officialDocsLoadDetail.setPayment(officialPaymentLoadDetail);

                            }

                            if (officialDocsJson.has("selection")) {
                                OfficialDocs.Selection selection = new OfficialDocs.Selection();
                                selection.setType(officialDocsJson.getJSONObject("selection").getInt("type"));
                                officialDocsLoadDetail.setSelection(selection);
                            }

                            // Every field of selected_barbari except those outside it is required;
                            // one missing key drops the whole docs object for this load.
                            if (officialDocsJson.has("selected_barbari")) {
                                JSONObject barbariJason = officialDocsJson.getJSONObject("selected_barbari");
                                OfficialDocs.SelectedBarbari selectedBarbari = new OfficialDocs.SelectedBarbari();
                                selectedBarbari.setId(barbariJason.getString("_id"));

                                OfficialDocs.SelectedLocation selectedLocation = new OfficialDocs.SelectedLocation();
                                JSONObject selectedLocationJson = barbariJason.getJSONObject("location");

                                OfficialDocs.SelectedLocation.LocationOstan locationOstan = new OfficialDocs.SelectedLocation.LocationOstan();
                                locationOstan.setId(selectedLocationJson.getJSONObject("ostan").getString("_id"));
                                locationOstan.setName(selectedLocationJson.getJSONObject("ostan").getString("provincename"));
                                selectedLocation.setOstan(locationOstan);

                                OfficialDocs.SelectedLocation.LocationShahr locationShahr = new OfficialDocs.SelectedLocation.LocationShahr();
                                locationShahr.setId(selectedLocationJson.getJSONObject("shahr").getString("_id"));
                                locationShahr.setName(selectedLocationJson.getJSONObject("shahr").getString("shahrname"));
                                selectedLocation.setShahr(locationShahr);

                                selectedLocation.setAddress(selectedLocationJson.getString("address"));
                                selectedLocation.setLat(selectedLocationJson.getString("lat"));
                                selectedLocation.setLng(selectedLocationJson.getString("long"));
                                selectedBarbari.setLocation(selectedLocation);

                                OfficialDocs.Terms terms = new OfficialDocs.Terms();
                                JSONObject termsJson = barbariJason.getJSONObject("terms");

                                terms.setAccepted(termsJson.getBoolean("accepted"));
                                terms.setVersion(termsJson.getInt("version"));
                                selectedBarbari.setTerms(terms);

                                // Phone numbers are copied into a plain list in array order.
                                JSONArray barbariTels = barbariJason.getJSONArray("tels");
                                List<String> telsString = new ArrayList<>();
                                for (int y = 0; y < barbariTels.length(); y++) {

                                    telsString.add(barbariTels.getString(y));
                                }

                                selectedBarbari.setTels(telsString);
                                selectedBarbari.setScale(barbariJason.getInt("scale"));
                                selectedBarbari.setStatus(barbariJason.getInt("status"));
                                selectedBarbari.setOwnerMobile(barbariJason.getString("owner_mobile"));
                                selectedBarbari.setOwnerName(barbariJason.getString("owner_name"));
                                selectedBarbari.setAgentMobile(barbariJason.getString("agent_mobile"));
                                selectedBarbari.setAgentName(barbariJason.getString("agent_name"));
                                selectedBarbari.setName(barbariJason.getString("name"));
                                selectedBarbari.setCode(barbariJason.getString("code"));
                                selectedBarbari.setSignupDate(barbariJason.getString("SignupDate"));
                                selectedBarbari.setCommissionAgreed(barbariJason.getInt("comission_agreed"));
                                selectedBarbari.setDealFrom(barbariJason.getString("DealFrom"));
                                selectedBarbari.setDealUntil(barbariJason.getString("DealUntil"));
                                selectedBarbari.setVersion(barbariJason.getInt("__v"));
                                selectedBarbari.setSignupDatePersian(barbariJason.getString("SignupDate_persian"));
                                selectedBarbari.setStatusPersian(barbariJason.getString("status_persian"));

                                officialDocsLoadDetail.setSelectedBarbari(selectedBarbari);

                            }


                            if (officialDocsJson.has("price")) {
                                officialDocsLoadDetail.setPrice(officialDocsJson.getInt("price"));
                            }
                            if (officialDocsJson.has("doc1")) {
                                officialDocsLoadDetail.setDoc1(officialDocsJson.getString("doc1"));
                            }

                            if (officialDocsJson.has("doc2")) {
                                officialDocsLoadDetail.setDoc2(officialDocsJson.getString("doc2"));
                            }

                            // Logs the docs together with the item index i.
                            Log.i("official_docs", officialDocsLoadDetail.toString() + "  " + String.valueOf(i));

                            loadModel2.setOfficialDocs(officialDocsLoadDetail);


                        }


                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.i("official_docs", "error: " + ex.getMessage());

                    } catch (Exception e) {
                        Log.i("official_docs", "error: " + e.getMessage());

                    }

                    // In "update" mode the load's existing images are removed before its images
                    // are added again, so the list ends with one current set per load.
                    if (loadType[0].equals("update")) {

                        Log.i("_size111", "" + loadImages.size());

                        // Matches are first collected and then removed in one call, which avoids
                        // changing loadImages while the loop is still walking it.
                        List<UploadedImage> removeImages = new ArrayList<>();

                        for (int s = 0; s < loadImages.size(); s++) {

                            if (loadImages.get(s).getLoadId().equals(jitem.getString("_id"))) {
                                removeImages.add(loadImages.get(s));
                            }

                        }
                        loadImages.removeAll(removeImages);

                        Log.i("_size112", "" + loadImages.size());

                        // images is required in both branches; if it is missing, the whole load is
                        // skipped, and in "update" mode its old images are already gone.
                        JSONArray image_items = jitem.getJSONArray("images");
                        for (int j = 0; j < image_items.length(); j++) {
                            JSONObject jimage_item = image_items.getJSONObject(j);
                            UploadedImage uploadedImage = new UploadedImage();
                            uploadedImage.setId(jimage_item.getString("_id"));
                            uploadedImage.setImage(jimage_item.getString("image"));
                            uploadedImage.setLoadId(jimage_item.getString("load_id"));
                            loadImages.add(uploadedImage);
                        }

                        Log.i("_size113", "" + loadImages.size());

                    } else {
                        // Other modes append without checking for existing entries, so parsing the
                        // same load twice in these modes adds its images twice.
                        JSONArray image_items = jitem.getJSONArray("images");
                        for (int j = 0; j < image_items.length(); j++) {
                            JSONObject jimage_item = image_items.getJSONObject(j);
                            UploadedImage uploadedImage = new UploadedImage();
                            uploadedImage.setId(jimage_item.getString("_id"));
                            uploadedImage.setImage(jimage_item.getString("image"));
                            uploadedImage.setLoadId(jimage_item.getString("load_id"));
                            loadImages.add(uploadedImage);
                        }
                    }


                    if (jitem.has("load_type")) {
                        JSONObject jload_type = jitem.getJSONObject("load_type");
                        loadModel2.setLoadTypeName(jload_type.getString("tname"));
                        loadModel2.setLoadTypeId(jload_type.getString("_id"));
                    }

                    if (jitem.has("packaging")) {
                        JSONObject jpackaging = jitem.getJSONObject("packaging");
                        loadModel2.setPackaging(jpackaging.getString("pname"));
                    }
                    if (jitem.has("package_count")) {
                        loadModel2.setPackageCount(jitem.getString("package_count"));
                    }


                    if (jitem.has("Length")) {
                        loadModel2.setLength(jitem.getString("Length"));
                    }

                    if (jitem.has("Width")) {
                        loadModel2.setWidth(jitem.getString("Width"));
                    }


                    if (jitem.has("Height")) {
                        loadModel2.setHeight(jitem.getString("Height"));
                    }


                    if (jitem.has("description")) {
                        // An empty description is replaced by a fixed placeholder text; a missing
                        // one leaves the model unchanged.
                        loadModel2.setDescription(!jitem.getString("description").isEmpty() ? jitem.getString("description") : "وارد نشده");
                    }

                    if (jitem.has("weight")) {
                        loadModel2.setWeight(jitem.getString("weight"));
                    }
                    if (jitem.has("weight_unit")) {
                        loadModel2.setWeightUnit(jitem.getString("weight_unit"));
                    }
                    // value is required, and "0" is replaced by the same placeholder text.
                    loadModel2.setValue(jitem.getString("value").equals("0") ? "وارد نشده" : jitem.getString("value"));

                    if (jitem.has("bit_count")) {
                        loadModel2.setBitCount(jitem.getString("bit_count"));
                    }

                    if (jitem.has("bit_lowest_price")) {
                        loadModel2.setBitLowestPrice(jitem.getString("bit_lowest_price"));
                    }

                    if (jitem.has("request_barname")) {
                        loadModel2.setRequestBarname(jitem.getBoolean("request_barname"));
                    }

                    if (jitem.has("estimate_km")) {
                        loadModel2.setEstimateKm(jitem.getString("estimate_km"));
                    }

                    if (jitem.has("estimate_time")) {
                        loadModel2.setEstimateTime(jitem.getString("estimate_time"));
                    }

                    // won_price fills both the numeric amount and the agreed price text; for
                    // status "1" the agreed price is later overwritten with the candidate's
                    // amount.
                    if (jitem.has("won_price")) {
                        loadModel2.setWonPriceAmount(jitem.getInt("won_price"));
                        loadModel2.setAgreedPrice(jitem.getString("won_price"));
                    }

                    if (jitem.has("barname")) {
                        loadModel2.setBarname(jitem.getString("barname"));
                    }


                    if (jitem.has("barname_legal")) {
                        loadModel2.setBarnameLegal(jitem.getString("barname_legal"));
                    }

                    if (jitem.has("insurance")) {
                        loadModel2.setInsurance(jitem.getString("insurance"));
                    }

                    if (jitem.has("suggested_price")) {
                        loadModel2.setSuggestedPrice(jitem.getLong("suggested_price"));
                    }

                    if (jitem.has("suggested_price_title")) {
                        loadModel2.setSuggestedPriceTitle(jitem.getString("suggested_price_title"));
                    }

                    if (jitem.has("suggested_price_description_driver")) {
                        loadModel2.setSuggestedPriceDescription(jitem.getString("suggested_price_description_driver"));
                    }

                    if (jitem.has("request_type")) {
                        loadModel2.setRequestType(jitem.getString("request_type"));
                    }


                    if (jitem.has("request_model")) {
                        loadModel2.setRequestModel(jitem.getInt("request_model"));
                    }

                    // Custom_idp is required; a missing key skips the load.
                    loadModel2.setCustomIdp(jitem.getString("Custom_idp"));

                    if (jitem.has("requested_date_relative_persian")) {
                        loadModel2.setRequestedDateRelativePersian(jitem.getString("requested_date_relative_persian"));
                    }

                    if (jitem.has("is_two_way")) {
                        loadModel2.setTwoWay(jitem.getBoolean("is_two_way"));
                    }

                    if (jitem.has("payment_in_destination")) {
                        loadModel2.setPaymentInDestination(jitem.getBoolean("payment_in_destination"));
                    }

                    // allDestinations starts with the main destination, then the extras in order;
                    // with 2 extras it holds 3 entries, index 0 being destination_location. A
                    // failure here only logs, and moreDestinations may already be set while
                    // allDestinations is not.
                    try {
                        if (jitem.has("more_destinations")) {
                            JSONArray moreDests = jitem.getJSONArray("more_destinations");

                            loadModel2.setMoreDestinations(moreDests);

                            JSONArray allDestinations = new JSONArray();
                            allDestinations.put(jdestination_location);
                            for (int j = 0; j < moreDests.length(); j++) {
                                allDestinations.put(moreDests.getJSONObject(j));
                            }

                            loadModel2.setAllDestinations(allDestinations);

                        }
                    } catch (Exception e) {
                        Log.i("_catch", "more_destinations array error");
                    }


                    // payments with its driver, initial and full objects is required, and each
                    // must have a boolean status; amount and percent are optional.
                    JSONObject jpayments = jitem.getJSONObject("payments");
                    JSONObject jpaymentDriver = jpayments.getJSONObject("driver");
                    loadModel2.setDriverPaymentStatus(jpaymentDriver.getBoolean("status"));

                    if (jpaymentDriver.has("amount"))
                        loadModel2.setDriverPaymentAmount(jpaymentDriver.getInt("amount"));
                    if (jpaymentDriver.has("percent"))
                        loadModel2.setDriverPaymentPercent(jpaymentDriver.getInt("percent"));

                    JSONObject jpaymentInitial = jpayments.getJSONObject("initial");
                    loadModel2.setInitialPaymentStatus(jpaymentInitial.getBoolean("status"));

                    if (jpaymentInitial.has("amount"))
                        loadModel2.setInitialPaymentAmount(jpaymentInitial.getInt("amount"));
                    if (jpaymentInitial.has("percent"))
                        loadModel2.setInitialPaymentPercent(jpaymentInitial.getInt("percent"));

                    JSONObject jpaymentFull = jpayments.getJSONObject("full");
                    loadModel2.setFullPaymentStatus(jpaymentFull.getBoolean("status"));

                    if (jpaymentFull.has("amount"))
                        loadModel2.setFullPaymentAmount(jpaymentFull.getInt("amount"));
                    if (jpaymentFull.has("percent"))
                        loadModel2.setFullPaymentPercent(jpaymentFull.getInt("percent"));


                    // When cancel_agreement is present, its requested flag is required.
                    if (jitem.has("cancel_agreement")) {
                        loadModel2.setCancelRequested(jitem.getJSONObject("cancel_agreement").getBoolean("requested"));
                    }

                    // The status string picks the extra fields: "0" bidding expiry, "1" candidate
                    // driver, "2", "3" and "4" selected driver, "10" cancel reason; any other
                    // status adds nothing.
                    if (jitem.getString("status").equals("0")) {

                        if (jitem.has("bitting_expires_at")) {
                            // Timestamps are parsed as ISO text with milliseconds and a literal Z,
                            // read in UTC; a value that fails to parse leaves expiresAt unset.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                            try {
                                loadModel2.setExpiresAt(simpleDateFormat.parse(jitem.getString("bitting_expires_at")).getTime());

                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (jitem.getString("status").equals("1")) {

                        // Candidate fields are set one by one, so a missing key keeps those set
                        // before it and only logs.
                        try {
                            JSONObject jdriver2 = jitem.getJSONObject("candidated_driver");
                            loadModel2.setAgreedPrice(jdriver2.getString("amount"));

                            JSONObject jdriver = jdriver2.getJSONObject("driver");

                            loadModel2.setDriverId(jdriver.getString("_id"));
                            loadModel2.setDriverFirstName(jdriver.getString("firstname"));
                            loadModel2.setDriverLastName(jdriver.getString("lastname"));
                            if (jdriver.has("profile_img")) {
                                loadModel2.setDriverProfileImage(jdriver.getString("profile_img"));
                            }
                            loadModel2.setSelectedTime(jdriver2.getString("selected_time"));
                            loadModel2.setDeadlineToConfirm(jdriver2.getString("deadline_to_confirm"));

                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            try {
                                // For status "1" the expiry is the confirm deadline rather than a
                                // bidding expiry.
                                loadModel2.setExpiresAt(simpleDateFormat.parse(jdriver2.getString("deadline_to_confirm")).getTime());

                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Log.i("_notif_load", "parse error1");
                        }
                    } else if (jitem.getString("status").equals("2") || jitem.getString("status").equals("3") || jitem.getString("status").equals("4")) {

                        try {
                            JSONObject jdriver = jitem.getJSONObject("selected_driver");
                            loadModel2.setDriverId(jdriver.getString("_id"));
                            loadModel2.setDriverFirstName(jdriver.getString("firstname"));
                            loadModel2.setDriverLastName(jdriver.getString("lastname"));

                            if (jdriver.has("profile_img")) {
                                loadModel2.setDriverProfileImage(jdriver.getString("profile_img"));
                            }


                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Log.i("_notif_load", "parse error1 alex");
                        }


                        // Rank is read only for status "4", and only its driver_to_member rate is
                        // used.
                        if (jitem.getString("status").equals("4") && jitem.has("rank")) {

                            JSONObject jMemberRank = jitem.getJSONObject("rank");

                            if (jMemberRank.has("driver_to_member")) {
                                loadModel2.setDriverRate(jMemberRank.getJSONObject("driver_to_member").getDouble("rate"));
                            }
                        }
                        if (jitem.has("deliver_to")) {

                            JSONObject jDeleveryInfo = jitem.getJSONObject("deliver_to");
                            // no_name is read outside any local try, so a deliver_to without it
                            // skips the whole load; the name is stored only when no_name is false.
                            if (!jDeleveryInfo.getBoolean("no_name")) {
                                loadModel2.setReceiverName(jDeleveryInfo.getString("name"));
                            }
                            try {
                                loadModel2.setReceiverPhone(jDeleveryInfo.getString("phone"));
                            } catch (Exception e) {
                                // the receiver's phone is optional
                            }
                        }

                    } else if (jitem.getString("status").equals("10")) {
                        // A missing canceled_reason is logged and the load is kept.
                        try {
                            loadModel2.setCanceledReason(jitem.getString("canceled_reason"));
                        } catch (Exception ex) {
                            Log.i("_catch", "previous cancelled load has not reason mechanism");
                        }
                    }

                    // Failures while storing the load are swallowed silently, and the code after
                    // this block still runs, so lastLoad is set even if the load was not stored.
                    try {

                        if (loadType[0].equals("initial")) {

                            loadList.add(loadModel2);
                            lastLoadList.add(loadModel2);

                        } else if (loadType[0].equals("insert")) {

                            // "insert" adds the load only to loadList, at the front, and not to
                            // lastLoadList.
                            loadList.add(0, loadModel2);
                            try {
                                LoadsFragment.loadsAdapter.notifyItemInserted(0);
                            } catch (Exception ex) {
                                Log.i("_catch_error", "LoadFragment has not been created, yet");
                            }

                        } else if (loadType[0].equals("update")) {

                            // An "update" for an id not in loadList is dropped; only the first
                            // match is replaced.
                            String loadId = loadModel2.getId();

                            for (int index = 0; index < loadList.size(); index++) {
                                if (loadList.get(index).getId().equals(loadId)) {

                                    loadList.set(index, loadModel2);
                                    final int position = index;

                                    try {

                                        Log.i("current_fragment: ", getCurrentFragmentName());

                                        // context must be MasterNavigation; posting through
                                        // runOnUiThread keeps the widget refresh on the UI thread
                                        // whichever thread parses.
                                        Activity activity = (MasterNavigation) context;
                                        if (getCurrentFragmentName().equals("LoadsFragment")) {

                                            // Only the visible screen is refreshed: LoadsFragment
                                            // gets the list position, LoadDetailFragment2 gets the
                                            // new model.
                                            activity.runOnUiThread(new ItemSelectRunnable(position));

                                        } else if (getCurrentFragmentName().equals("LoadDetailFragment2")) {

                                            activity.runOnUiThread(new LoadDataRunnable(loadModel2));

                                        }

                                    } catch (Exception ex) {
                                        Log.i("_catch_error", "widget are not found :" + ex.getMessage());
                                    }

                                    try {

                                        // The signed-in driver's server id is read from the local
                                        // database for each matched load.
                                        sessionHelper = new DriverDbHelper(context);
                                        String loginedUserId = sessionHelper.queryDriverServerUserId(null, null);

                                        try {

                                            // lastLoadList is updated only for loads whose driver
                                            // is the signed-in driver; loads with no driver id are
                                            // left as they are.
                                            if (loadModel2.getDriverId() != null && loadModel2.getDriverId().equals(loginedUserId)) {

                                                for (int j = 0; j < lastLoadList.size(); j++) {
                                                    if (lastLoadList.get(j).getId().equals(loadId)) {

                                                        lastLoadList.set(j, loadModel2);
                                                        LoadsFragment2.adapter.notifyItemChanged(position);

                                                        // If the detail screen is resumed, a new
                                                        // LoadDetailFragment replaces it in
                                                        // frame_layout_content; context must also be a
                                                        // FragmentActivity here.
                                                        if (LoadDetailFragment.isResumed) {

                                                            try {

                                                                LoadDetailFragment detailFragment = new LoadDetailFragment();
                                                                FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                                                                fragmentTransaction.replace(R.id.frame_layout_content, detailFragment);
                                                                fragmentTransaction.commit();

                                                            } catch (Exception ex) {

                                                                Log.i("_catch0", ex.getMessage());
                                                                Log.i("_catch", "live change in MyLoadFragmentMoreDetail error");
                                                            }

                                                        }
                                                        break;
                                                    }
                                                }

                                            }
                                        } catch (Exception ex) {
                                            Log.i("_catch_error", "myLoadFragment has not been initialled, yet");
                                        }
                                    } catch (Exception ex) {
                                        // without the session the user's own loads are left unchanged
                                    }

                                    // Stops after the first match, so at most one entry of
                                    // loadList changes per update.
                                    break;
                                }
                            }
                        } else if (loadType[0].equals("page_insert")) {
                            // "page_insert" appends to both lists and redraws the whole list,
                            // unlike "insert", which notifies one position.
                            loadList.add(loadModel2);
                            lastLoadList.add(loadModel2);
                            try {
                                LoadsFragment.loadsAdapter.notifyDataSetChanged();
                            } catch (Exception ex) {
                                Log.i("_catch_error", "LoadFragment has not been created, yet");
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Collection happens after the mode step, so loads that failed to store are
                    // still collected.
                    if (collectNotifications) {

                        selectedLoad = loadModel2;
                        notificationLoads.add(loadModel2);
                        Log.i("_size_notif", "" + notificationLoads.size());
                    }

                    lastLoad = loadModel2;


                } catch (Exception e) {
                    Log.i("_log", "one item of loadModelList has problem");

                }
            }
        } catch (JSONException exp3) {

            exp3.printStackTrace();
            Log.i("_notif_load", "parse error2");
        }
    }


    /**
     * Applies an edit to one bid that is already in bitList. The first object's _id and _load_id
     * are read first, and bids for any load other than the one open in LoadDetailFragment2 are
     * ignored. A null LoadDetailFragment2.loadId throws NullPointerException, which is not a
     * JSONException and reaches the caller.
     */
    public static void updateBit(String bit) {

        // With bitsInitialized false the list is emptied first, and the update then finds no bid
        // to change.
        if (!bitsInitialized)
            bitList = new ArrayList<>();

        JSONObject jnewcomment;
        String id;

        try {
            JSONArray jcomments = new JSONArray(bit);
            jnewcomment = jcomments.getJSONObject(0);
            id = jnewcomment.getString("_id");

            if (!LoadDetailFragment2.loadId.equals(jnewcomment.getString("_load_id"))) {
                return;
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
            Log.i("_catch", exp.toString());
            return;
        }

        try {
            for (int i = 0; i < bitList.size(); i++) {

                // Only price, more_detail, request_barname, is_tariff_accepted and is_on_return
                // change; every other field of the bid keeps its earlier value.
                if (bitList.get(i).getId().equals(id)) {

                    // price and request_barname are required; if one is missing, the outer handler
                    // ends the call after any earlier fields were already changed.
                    bitList.get(i).setPrice(jnewcomment.getLong("price"));

                    if (jnewcomment.has("more_detail")) {
                        bitList.get(i).setMoreDetail(jnewcomment.getString("more_detail"));
                    }
                    bitList.get(i).setRequestBarname(jnewcomment.getBoolean("request_barname"));

                    if (jnewcomment.has("is_tariff_accepted")) {
                        try {
                            bitList.get(i).setTariffAccepted(jnewcomment.getBoolean("is_tariff_accepted"));
                        } catch (Exception ex) {
                            Log.i("_catch", "is_tariff_accepted is null");
                        }
                    }

                    if (jnewcomment.has("is_on_return")) {
                        bitList.get(i).setOnReturn(jnewcomment.getBoolean("is_on_return"));
                    }


                    try {
                        // The list is changed before the adapter is notified, so a missing adapter
                        // only loses the screen refresh.
                        LoadDetailFragment2.auctionAdapter.notifyItemChanged(i);
                        Log.i("_bit_live", "updated");

                    } catch (Exception ex) {
                        Log.i("_catch_error", "LoadFragmentMoreDetail has not been created, yet");
                    }
                }

            }

        } catch (JSONException exp) {
            exp.printStackTrace();
            Log.i("_catch", exp.toString());
        }

    }


    /**
     * Rebuilds provinces, provinceIds and cityNames from an array of provinces, each with _id,
     * provincename and a _city array. There is no per-item catch, so a bad province stops parsing
     * and keeps the provinces before it.
     */
    public static void loadProvinces(String jsonResponse) {

        provincesJson = jsonResponse;
        provinceIds = new ArrayList<>();
        cityNames = new ArrayList<>();
        provinces = new ArrayList<>();
        cityList = new ArrayList<>();


        try {
            JSONArray jprovinces = new JSONArray(jsonResponse);

            for (int i = 0; i < jprovinces.length(); i++) {
                JSONObject jitem = jprovinces.getJSONObject(i);

                String id = jitem.getString("_id");

                // provinceIds gets each id right before provinces gets the same province, so the
                // two stay index-aligned.
                provinceIds.add(id);

                Province provinceItem = new Province();
                provinceItem.setName(jitem.getString("provincename"));
                provinceItem.setId(jitem.getString("_id"));
                provinces.add(provinceItem);


                JSONArray jcities = jitem.getJSONArray("_city");

                // Each city's shahrname goes into one flat list; for two provinces with 3 and 2
                // cities, cityNames ends with 5 names.
                for (int j = 0; j < jcities.length(); j++) {
                    String cityName = jcities.getJSONObject(j).getString("shahrname");
                    cityNames.add(cityName);
                }
            }

            Log.i("_search", "" + provinces.size());

        } catch (JSONException exp) {

            exp.printStackTrace();
        }

    }


    /**
     * Keeps only comments with is_for 1, putting type "p" in previousComments and type "n" in
     * nextComments; other types are dropped. A bad item stops parsing and keeps those before it.
     */
    public static void loadComments(String comments) {
        previousComments = new ArrayList<>();
        nextComments = new ArrayList<>();
        try {
            JSONArray jcomments = new JSONArray(comments);
            for (int i = 0; i < jcomments.length(); i++) {
                JSONObject jitem = jcomments.getJSONObject(i);
                Comment comment = new Comment();
                if (jitem.getInt("is_for") == 1) {
                    comment.setId(jitem.getString("_id"));
                    comment.setComment(jitem.getString("comment"));
                    if (jitem.getString("type").equals("p")) {
                        previousComments.add(comment);
                    } else if (jitem.getString("type").equals("n")) {
                        nextComments.add(comment);
                    }
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Builds driverProfile and vehiclePhotos from the first object of a JSON array. driverProfile
     * is replaced before its fields are read, so a missing key leaves a partly filled profile in
     * place of the old one.
     */
    public static void loadDriverProfile(String driverProfileString) {
        vehiclePhotos = new ArrayList<>();
        try {
            JSONArray jdriverProfile = new JSONArray(driverProfileString);
            JSONObject jitem = jdriverProfile.getJSONObject(0);

            driverProfile = new DriverProfileModel();
            driverProfile.setFirstName(jitem.getString("firstname"));
            driverProfile.setLastName(jitem.getString("lastname"));
            if (jitem.has("profile_img")) {
                driverProfile.setProfileImage(jitem.getString("profile_img"));
            }

            JSONObject jdriverVehicle = jitem.getJSONObject("drivervehicle");
            JSONObject jvehicle = jdriverVehicle.getJSONObject("vehicle");
            JSONObject jcategory = jdriverVehicle.getJSONObject("vehicle_category");
            JSONArray jimages = jdriverVehicle.getJSONArray("vehicle_images");
            for (int i = 0; i < jimages.length(); i++) {
                JSONObject jimage = jimages.getJSONObject(i);
                VehicleImage image = new VehicleImage();
                image.setId(jimage.getString("_id"));
                image.setImage(jimage.getString("image"));
                vehiclePhotos.add(image);
            }

            driverProfile.setCapacity(jdriverVehicle.getInt("capacity"));
            driverProfile.setCapacityUnit(jdriverVehicle.getString("capacity_unit"));
            if (jdriverVehicle.has("fuel")) {
                driverProfile.setFuel(jdriverVehicle.getInt("fuel"));
            } else {
                // A missing fuel is stored as -1.
                driverProfile.setFuel(-1);
            }
            driverProfile.setVehicleName(jvehicle.getString("v_name"));
            driverProfile.setVehicleCategoryName(jcategory.getString("t_name"));

            JSONObject jreports = jitem.getJSONObject("reports");
            // The cancel count is the sum of the two cancel reports; 2 on candidate plus 3 on
            // selected driver gives 5.
            driverProfile.setCancelCount(jreports.getInt("cancel_on_candidate") + jreports.getInt("cancel_on_selected_driver"));
            driverProfile.setSuccessLoads(jreports.getInt("succsess_loads"));
            driverProfile.setBitCount(jreports.getInt("bit_count"));
            driverProfile.setCancelBitCount(jreports.getInt("cancel_bit"));
            driverProfile.setRank(jitem.getDouble("rank"));
            driverProfile.setStatusPersian(jitem.getString("status_persian"));
            driverProfile.setSignupDatePersian(jitem.getString("SignupDate_persian"));
            driverProfile.setAboutMe(jitem.getString("aboutme"));

        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds processMessages; each item needs message and color, and a bad item is logged and
     * skipped.
     */
    public static void loadProcessMessages(String messages) {
        processMessages = new ArrayList<>();
        try {
            JSONArray jmessages = new JSONArray(messages);
            for (int i = 0; i < jmessages.length(); i++) {
                try {
                    JSONObject jitem = jmessages.getJSONObject(i);
                    LoadProcessMessage message = new LoadProcessMessage();
                    message.setMessage(jitem.getString("message"));
                    message.setColor(jitem.getString("color"));
                    processMessages.add(message);
                } catch (Exception e) {
                    Log.i("_log", "one item of loadProcessMessageModelList has problem");
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Reads the first member object. member_type 1 takes name, address and tell from
     * company_detail, 2 takes them from barbari_detail, and any other type keeps only mobile and
     * type.
     */
    public static void loadMemberDetail(String member) {
        try {
            JSONObject jitem = new JSONArray(member).getJSONObject(0);
            memberDetail = new MemberDetail();
            memberDetail.setMobile(jitem.getString("mobile"));
            memberDetail.setMemberType(jitem.getInt("member_type"));
            if (jitem.getInt("member_type") == 1) {
                JSONObject jdetail = jitem.getJSONObject("company_detail");
                memberDetail.setAddress(jdetail.getString("address"));
                memberDetail.setName(jdetail.getString("name"));
                memberDetail.setTell(jdetail.getString("tell"));
            } else if (jitem.getInt("member_type") == 2) {
                JSONObject jdetail = jitem.getJSONObject("barbari_detail");
                memberDetail.setAddress(jdetail.getString("address"));
                memberDetail.setName(jdetail.getString("name"));
                memberDetail.setTell(jdetail.getString("tell"));
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Fills memberProfile from the first object of a JSON array; the model is replaced before
     * reading, so a missing report field leaves it partly filled.
     */
    public static void loadMemberProfile(String member) {
        try {
            JSONObject jitem = new JSONArray(member).getJSONObject(0);
            memberProfile = new MemberProfileModel();
            memberProfile.setFirstName(jitem.getString("firstname"));
            memberProfile.setLastName(jitem.getString("lastname"));
            if (jitem.has("profile_img")) {
                memberProfile.setProfileImage(jitem.getString("profile_img"));
            }
            JSONObject jreports = jitem.getJSONObject("reports");
            memberProfile.setCancelNoPrice(jreports.getInt("cancel_no_price"));
            memberProfile.setCancelWithPrices(jreports.getInt("cancel_with_prices"));
            memberProfile.setCancelWithCandidate(jreports.getInt("cancel_with_candidate"));
            memberProfile.setCancelWithCandidateExpired(jreports.getInt("cancel_with_candidate_expiredtime"));
            memberProfile.setCancelWithSelectedDriver(jreports.getInt("cancel_with_selected_driver"));
            memberProfile.setSuccessLoads(jreports.getInt("succsess_loads"));
            memberProfile.setAllLoadRequests(jreports.getInt("all_load_request"));
            memberProfile.setRank(jitem.getDouble("rank"));
            memberProfile.setStatusPersian(jitem.getString("status_persian"));
            memberProfile.setSignupDatePersian(jitem.getString("SignupDate_persian"));
            memberProfile.setAboutMe(jitem.getString("aboutme"));
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds notifications; every item needs id, content, dates, seen and a links array. There
     * is no per-item catch, so one bad item stops the loop and keeps those before it.
     */
    public static void loadNotifications(String messages) {
        notifications = new ArrayList<>();
        try {
            JSONArray jmessages = new JSONArray(messages);
            for (int i = 0; i < jmessages.length(); i++) {
                JSONObject jitem = jmessages.getJSONObject(i);
                Message2 message = new Message2();
                message.setId(jitem.getString("_id"));
                message.setContent(jitem.getString("content"));
                message.setDatePersian(jitem.getString("date_persian"));
                message.setSeen(jitem.getBoolean("seen"));
                message.setDatePersianRelative(jitem.getString("date_persian_relative"));
                JSONArray jlinks = jitem.getJSONArray("links");
                if (jlinks.length() != 0) {
                    for (int j = 0; j < jlinks.length(); j++) {
                        JSONObject jlink = jlinks.getJSONObject(j);
                        // Links map by position to five slots: link 0 to action1 and url1, up to
                        // link 4 to action5 and url5. Any link after the fifth is read but not
                        // stored.
                        if (j == 0) {
                            message.setAction1(jlink.getString("action"));
                            message.setUrl1(jlink.getString("url"));
                        } else if (j == 1) {
                            message.setAction2(jlink.getString("action"));
                            message.setUrl2(jlink.getString("url"));
                        } else if (j == 2) {
                            message.setAction3(jlink.getString("action"));
                            message.setUrl3(jlink.getString("url"));
                        } else if (j == 3) {
                            message.setAction4(jlink.getString("action"));
                            message.setUrl4(jlink.getString("url"));
                        } else if (j == 4) {
                            message.setAction5(jlink.getString("action"));
                            message.setUrl5(jlink.getString("url"));
                        }
                    }
                }
                notifications.add(message);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Parses the first driver info object in three stages. The first builds driverInfo and returns
     * on any JSON failure; the second writes available_loads to the home screen; the third fills
     * the personal and vehicle details. In the third stage a missing key keeps the fields set
     * before it.
     */
    public static void loadDriverInfo(String info) {
        driverVehicleImages = new ArrayList<>();
        licenceImages = new ArrayList<>();
        vehicleCardImages = new ArrayList<>();
        JSONObject jitem;
        try {
            JSONArray jinfo = new JSONArray(info);
            jitem = jinfo.getJSONObject(0);
            // driverStatus is set before driverInfo is created, so it can change even when the
            // call returns early.
            driverStatus = jitem.getInt("status");
            driverInfo = new DriverInfo();
            if (jitem.has("has_completed_signup_form")) {
                driverInfo.setSignupFormCompleted(jitem.getBoolean("has_completed_signup_form"));
            } else {
                // A response without has_completed_signup_form counts as a completed signup.
                driverInfo.setSignupFormCompleted(true);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // A missing free_until throws JSONException. This inner catch handles only
                // ParseException, so the outer handler below returns and leaves the rest of
                // driverInfo unset. A value that fails to parse only leaves freeUntil unset.
                Date date = simpleDateFormat.parse(jitem.getString("free_until"));
                driverInfo.setFreeUntil(date.getTime());
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            if (jitem.has("profile_img")) {
                driverInfo.setProfileImage(jitem.getString("profile_img"));
            }
            // The point balance, account balance and new message count are required and read as
            // ints.
            driverInfo.setPointBalance(jitem.getInt("point_balance"));
            driverInfo.setAccountBalance(jitem.getInt("account_balance"));
            driverInfo.setNewMessages(jitem.getInt("new_messages"));
        } catch (JSONException exp) {
            exp.printStackTrace();
            return;
        }

        // Any failure here, such as a null home view or a missing available_loads, is logged and
        // the third stage still runs.
        try {
            HomeFragment.availableLoadsText.setText(String.valueOf(jitem.getInt("available_loads")));
        } catch (Exception e) {
            Log.i("_catch", "");
        }

        try {
            driverInfo.setStatus(jitem.getInt("status"));
            driverInfo.setStatusPersian(jitem.getString("status_persian"));
            driverInfo.setVehicleStatus(jitem.getInt("vehicle_status"));
            driverInfo.setVehicleStatusPersian(jitem.getString("vehicle_status_persian"));
            if (jitem.has("second_mobile")) {
                driverInfo.setSecondMobile(jitem.getString("second_mobile"));
            }
            driverInfo.setMobile(jitem.getString("mobile"));
            driverInfo.setRank(jitem.getDouble("rank"));
            driverInfo.setRankCount(jitem.getInt("rank_count"));
            vehicleStatus = jitem.getInt("vehicle_status");
            // Personal fields, address and birthday are read only when status is nonzero; for
            // status 0 only the shared fields above are set.
            if (jitem.getInt("status") != 0) {
                driverInfo.setFirstName(jitem.getString("firstname"));
                driverInfo.setLastName(jitem.getString("lastname"));
                driverInfo.setFatherName(jitem.getString("fathername"));
                driverInfo.setNationalCode(jitem.getString("codemelli"));
                JSONObject jaddress = jitem.getJSONObject("address");
                JSONObject jprovince = jaddress.getJSONObject("_ostan");
                driverInfo.setProvinceId(jprovince.getString("_id"));
                driverInfo.setProvinceName(jprovince.getString("provincename"));
                JSONObject jcity = jaddress.getJSONObject("_shahr");
                driverInfo.setCityId(jcity.getString("_id"));
                driverInfo.setCityName(jcity.getString("shahrname"));
                driverInfo.setAddressDetail(jaddress.getString("detail"));
                JSONObject jbirthday = jitem.getJSONObject("birthday");
                driverInfo.setBirthYear(jbirthday.getInt("year"));
                driverInfo.setBirthMonth(jbirthday.getInt("month"));
                driverInfo.setBirthDay(jbirthday.getInt("day"));
                driverInfo.setGender(jitem.getString("gender"));
                if (jitem.has("username")) {
                    driverInfo.setUsername(jitem.getString("username"));
                }
                if (jitem.has("email")) {
                    driverInfo.setEmail(jitem.getString("email"));
                }
                if (jitem.has("aboutme")) {
                    driverInfo.setAboutMe(jitem.getString("aboutme"));
                }
                if (jitem.has("licence_img")) {
                    driverInfo.setLicenceImage(jitem.getString("licence_img"));
                }
                driverInfo.setNationalCardImage(jitem.getString("cardmelli_img"));
            }
            if (jitem.has("instant_request_notif")) {
                driverInfo.setInstantRequestNotif(jitem.getBoolean("instant_request_notif"));
                Log.i("_instant_request_notif", "" + jitem.getBoolean("instant_request_notif"));
            }
            // Vehicle details, plate and the three image lists are read only when vehicle_status
            // is nonzero.
            if (jitem.getInt("vehicle_status") != 0) {
                JSONObject jdriverVehicle = jitem.getJSONObject("drivervehicle");
                JSONObject jvehicle = jdriverVehicle.getJSONObject("vehicle");
                driverInfo.setVehicleId(jvehicle.getString("_id"));
                driverInfo.setVehicleName(jvehicle.getString("v_name"));
                driverInfo.setFastRequestCapable(jvehicle.getBoolean("fast_request_capable"));
                JSONObject jcategory = jdriverVehicle.getJSONObject("vehicle_category");
                driverInfo.setVehicleCategoryId(jcategory.getString("_id"));
                driverInfo.setVehicleCategoryName(jcategory.getString("t_name"));
                driverInfo.setBrand(jdriverVehicle.getString("brand"));
                driverInfo.setCapacity(jdriverVehicle.getInt("capacity"));
                driverInfo.setCapacityUnit(jdriverVehicle.getString("capacity_unit"));
                if (jdriverVehicle.has("fuel")) {
                    driverInfo.setFuel(jdriverVehicle.getInt("fuel"));
                }
                // A missing value and the literal text "null" both skip the date. Otherwise the
                // first space-separated part is split on "/": the year and day stay text, and the
                // month is parsed to an int, so "07" becomes 7.
                if (jdriverVehicle.has("insurace_expires_on_persian") && !jdriverVehicle.getString("insurace_expires_on_persian").equals("null")) {
                    String insuranceDate = jdriverVehicle.getString("insurace_expires_on_persian");
                    String[] dateParts = insuranceDate.split(" ");
                    driverInfo.setInsuranceExpireYear(dateParts[0].split("/")[0]);
                    driverInfo.setInsuranceExpireMonth(Integer.parseInt(dateParts[0].split("/")[1]));
                    driverInfo.setInsuranceExpireDay(dateParts[0].split("/")[2]);
                    Log.i("date", " " + insuranceDate);
                    Log.i("date", "year: " + dateParts[0].split("/")[0]);
                    Log.i("date", "month: " + String.valueOf(Integer.parseInt(dateParts[0].split("/")[1])));
                    Log.i("date", "daye: " + dateParts[0].split("/")[2]);
                }
                driverInfo.setBuildYear(jdriverVehicle.getInt("buildyear"));
                if (jdriverVehicle.has("plate_type")) {
                    driverInfo.setPlateType(jdriverVehicle.getString("plate_type"));
                    // "motor" reads the motor plate digits, and "normal" reads the national plate;
                    // any other plate_type stores only the type.
                    if (jdriverVehicle.getString("plate_type").equals("motor")) {
                        JSONObject jplate = jdriverVehicle.getJSONObject("national_plate_motor");
                        driverInfo.setMotorPlateThreeDigit(jplate.getString("threedigit"));
                        driverInfo.setMotorPlateFiveDigit(jplate.getString("fivedigit"));
                    } else if (jdriverVehicle.getString("plate_type").equals("normal")) {
                        driverInfo.setPlateType("normal");
                        JSONObject jplate = jdriverVehicle.getJSONObject("national_plate");
                        driverInfo.setPlateLocationId(jplate.getInt("location_id"));
                        driverInfo.setPlateAlphabetId(jplate.getString("alphabet_id"));
                        driverInfo.setPlateTwoDigit(jplate.getInt("twodigit"));
                        driverInfo.setPlateThreeDigit(jplate.getInt("threedigit"));
                    }
                } else {
                    // Without plate_type the vehicle is treated as a normal plate and
                    // national_plate is required.
                    driverInfo.setPlateType("normal");
                    JSONObject jplate = jdriverVehicle.getJSONObject("national_plate");
                    driverInfo.setPlateLocationId(jplate.getInt("location_id"));
                    driverInfo.setPlateAlphabetId(jplate.getString("alphabet_id"));
                    driverInfo.setPlateTwoDigit(jplate.getInt("twodigit"));
                    driverInfo.setPlateThreeDigit(jplate.getInt("threedigit"));
                }
                // All three image arrays are required and filled in input order; a missing array
                // stops here, and the lists keep what was added before it.
                JSONArray jvehicleImages = jdriverVehicle.getJSONArray("vehicle_images");
                for (int i = 0; i < jvehicleImages.length(); i++) {
                    JSONObject jimage = jvehicleImages.getJSONObject(i);
                    VehicleImage image = new VehicleImage();
                    image.setId(jimage.getString("_id"));
                    image.setImage(jimage.getString("image"));
                    driverVehicleImages.add(image);
                }
                JSONArray jlicenceImages = jdriverVehicle.getJSONArray("licences_images");
                for (int i = 0; i < jlicenceImages.length(); i++) {
                    JSONObject jimage = jlicenceImages.getJSONObject(i);
                    VehicleImage image = new VehicleImage();
                    image.setId(jimage.getString("_id"));
                    image.setImage(jimage.getString("image"));
                    licenceImages.add(image);
                }
                JSONArray jcardImages = jdriverVehicle.getJSONArray("vehicle_card_images");
                for (int i = 0; i < jcardImages.length(); i++) {
                    JSONObject jimage = jcardImages.getJSONObject(i);
                    VehicleImage image = new VehicleImage();
                    image.setId(jimage.getString("_id"));
                    image.setImage(jimage.getString("image"));
                    vehicleCardImages.add(image);
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds walletTransactions; in_or_out is stored as the incoming flag, and amount and
     * balance are kept as text. A bad item stops the loop and keeps those before it.
     */
    public static void loadTransactions(String json) {
        walletTransactions = new ArrayList<>();
        try {
            JSONArray jtransactions = new JSONArray(json);
            for (int i = 0; i < jtransactions.length(); i++) {
                JSONObject jitem = jtransactions.getJSONObject(i);
                WalletTransaction transaction = new WalletTransaction();
                transaction.setId(jitem.getString("_id"));
                transaction.setIncoming(jitem.getBoolean("in_or_out"));
                transaction.setAmount(jitem.getString("amount"));
                transaction.setBalance(jitem.getString("balance"));
                transaction.setInsertedOn(jitem.getString("persian_inserted_on"));
                transaction.setDescription(jitem.getString("description"));
                walletTransactions.add(transaction);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds faqs from question and answer pairs; a bad item stops the loop and keeps those
     * before it.
     */
    public static void loadFaqs(String json) {
        faqs = new ArrayList<>();
        try {
            JSONArray jfaqs = new JSONArray(json);
            for (int i = 0; i < jfaqs.length(); i++) {
                JSONObject jitem = jfaqs.getJSONObject(i);
                Faq faq = new Faq();
                faq.setQuestion(jitem.getString("question"));
                faq.setAnswer(jitem.getString("answer"));
                faqs.add(faq);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds helpArticles. setLink is called once per link, so with several links the article
     * keeps the url of the last one; links must be present, even if empty.
     */
    public static void loadHelpArticles(String json) {
        helpArticles = new ArrayList<>();
        try {
            JSONArray jarticles = new JSONArray(json);
            for (int i = 0; i < jarticles.length(); i++) {
                JSONObject jitem = jarticles.getJSONObject(i);
                HelpArticle article = new HelpArticle();
                article.setId(jitem.getString("_id"));
                JSONArray jlinks = jitem.getJSONArray("links");
                for (int j = 0; j < jlinks.length(); j++) {
                    article.setLink(jlinks.getJSONObject(j).getString("url"));
                }
                article.setTitle(jitem.getString("title"));
                article.setContent(jitem.getString("content"));
                helpArticles.add(article);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Reads global settings from the first object and then syncs the reminder alarm. Interval 0
     * cancels an existing alarm; a value different from the saved one is saved and rescheduled; an
     * unchanged value only reschedules when no alarm exists. The static context must be set, since
     * it is used for preferences and alarms.
     */
    public static void loadSettings(String json) {
        try {
            JSONObject jsettings = new JSONArray(json).getJSONObject(0);
            AppPreferences prf = new AppPreferences(context);
            generalText = jsettings.getString("t_general");
            membersText = jsettings.getString("t_members");
            driversText = jsettings.getString("t_drivers");
            insertLoadText = jsettings.getString("t_insert_load");
            insertPriceText = jsettings.getString("t_insert_price");
            memberCommission = jsettings.getDouble("commission_member");
            driverCommission = jsettings.getDouble("commission_driver");
            driverAppVersion = jsettings.getDouble("driver_app_version");
            tariffCalculationText = jsettings.getString("how_tariff_calculated_driver");
            notificationIntervalHours = jsettings.getInt("check_notification_interval_h");
            // The server sends "now" as a string. A value that is not an integer throws
            // NumberFormatException, which the JSONException handler below does not catch. In that
            // case the caller receives the exception, and neither the reminder logic nor the
            // fields read after this line are updated.
            nowTime = Integer.parseInt(jsettings.getString("now"));
            Log.i("notification_Interval", "" + notificationIntervalHours);
            Log.i("notification_Interval", "shrdPredReminderTime: " + prf.getReminderTime());
            if (notificationIntervalHours == 0) {
                if (isAlarmSet(context)) {
                    stopAlertReminder(context);
                }
            } else if (notificationIntervalHours != prf.getReminderTime()) {
                // The new interval is saved before scheduling; going from a saved 6 to 12 calls
                // startAlarmManager with 12, which is 43,200,000 ms.
                prf.setReminderTime(notificationIntervalHours);
                startAlarmManager(notificationIntervalHours, context);
                Log.i("notification_Interval", "set_ShrdPred_ReminderTime: " + prf.getReminderTime());
            } else {
                Log.i("notification_Interval", "check Alarm");
                // Restores the alarm when the interval is unchanged but no alarm exists, for
                // example after stopAlertReminder ran.
                if (!isAlarmSet(context)) {
                    startAlarmManager(notificationIntervalHours, context);
                }
            }
            // These fields come after the alarm logic, so a missing key here leaves the alarm
            // changes in place but these fields unchanged.
            smsReferralText = jsettings.getString("sms_referral_text");
            driverAppNotifyUpdate = jsettings.getInt("driver_app_notify_update");
            JSONObject jreward = jsettings.getJSONObject("reward_text").getJSONObject("driver");
            rewardHeadline = jreward.getString("headline");
            rewardText = jreward.getString("text");
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds tickets and ticketAnswers; all answers go into one flat list, each linked to its
     * ticket by the ticket field. A ticket is added before its answers are read, so a bad answer
     * keeps the ticket but stops the loop.
     */
    public static void loadTickets(String json) {
        tickets = new ArrayList<>();
        ticketAnswers = new ArrayList<>();
        try {
            JSONArray jtickets = new JSONArray(json);
            for (int i = 0; i < jtickets.length(); i++) {
                JSONObject jitem = jtickets.getJSONObject(i);
                TicketModel ticket = new TicketModel();
                ticket.setTitle(jitem.getString("title"));
                ticket.setCategory(jitem.getString("category"));
                ticket.setContent(jitem.getString("content"));
                ticket.setDatePersian(jitem.getString("date_persian"));
                ticket.setDatePersianRelative(jitem.getString("date_persian_relative"));
                ticket.setStatusPersian(jitem.getString("status_persian"));
                ticket.setId(jitem.getString("_id"));
                ticket.setStatus(jitem.getInt("status"));
                // voice is optional on both tickets and answers; a missing one is logged and the
                // rest of the item still loads.
                try {
                    ticket.setVoice(jitem.getString("voice"));
                } catch (JSONException exp) {
                    exp.printStackTrace();
                }
                tickets.add(ticket);
                JSONArray janswers = jitem.getJSONArray("answers");
                for (int j = 0; j < janswers.length(); j++) {
                    JSONObject janswer = janswers.getJSONObject(j);
                    TicketAnswerModel answer = new TicketAnswerModel();
                    try {
                        answer.setAdminName(janswer.getJSONObject("admin").getString("name"));
                    } catch (JSONException exp) {
                        exp.printStackTrace();
                    }
                    // Only the presence of is_user marks an answer as from the user; its value is
                    // not read.
                    if (janswer.has("is_user")) {
                        answer.setFromUser(true);
                    } else {
                        answer.setFromUser(false);
                    }
                    answer.setAnswer(janswer.getString("answer"));
                    answer.setDatePersianRelative(janswer.getString("date_persian_relative"));
                    answer.setTicketId(janswer.getString("ticket"));
                    try {
                        answer.setVoice(janswer.getString("voice"));
                    } catch (JSONException exp) {
                        exp.printStackTrace();
                    }
                    ticketAnswers.add(answer);
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Expects one JSON object, not an array. The wallet _id becomes the single TransactionRef, and
     * each entry of account_transactions becomes a Transaction.
     */
    public static void loadWallet(String json) {
        transactionRefs = new ArrayList<>();
        transactions = new ArrayList<>();
        try {
            JSONObject jwallet = new JSONObject(json);
            TransactionRef transactionRef = new TransactionRef();
            transactionRef.setId(jwallet.getString("_id"));
            transactionRefs.add(transactionRef);
            JSONArray jtransactions = jwallet.getJSONArray("account_transactions");
            for (int i = 0; i < jtransactions.length(); i++) {
                Transaction transaction = new Transaction();
                JSONObject jitem = jtransactions.getJSONObject(i);
                transaction.setStatus(jitem.getInt("status"));
                transaction.setStatusPersian(jitem.getString("status_persian"));
                transaction.setIncoming(jitem.getBoolean("in_or_out"));
                transaction.setInOrOutReal(jitem.getString("in_or_out_real"));
                transaction.setAmount(jitem.getString("amount"));
                transaction.setInsertedOn(jitem.getString("persian_inserted_on"));
                // balance and transaction_id are optional; order_id and the other fields are
                // required.
                if (jitem.has("balance")) {
                    transaction.setBalance(jitem.getString("balance"));
                }
                transaction.setDescription(jitem.getString("description"));
                transaction.setOrderId(jitem.getString("order_id"));
                if (jitem.has("transaction_id")) {
                    transaction.setTransactionId(jitem.getString("transaction_id"));
                }
                transactions.add(transaction);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds vehicleTypes, vehicleTypeIds and featuredVehicleTypes, with ids in the same order
     * as the types. Types with show.for_sign_up true also go into the featured list.
     */
    public static void loadVehicleTypes(String json) {
        vehicleTypes = new ArrayList<>();
        featuredVehicleTypes = new ArrayList<>();
        vehicleTypesJson = json;
        vehicleTypeIds = new ArrayList<>();
        try {
            JSONArray jtypes = new JSONArray(json);
            for (int i = 0; i < jtypes.length(); i++) {
                VehicleType vehicleType = new VehicleType();
                JSONObject jitem = jtypes.getJSONObject(i);
                vehicleType.setForSignUp(jitem.getJSONObject("show").getBoolean("for_sign_up"));
                vehicleType.setName(jitem.getString("v_name"));
                vehicleType.setId(jitem.getString("_id"));
                vehicleType.setImage(jitem.getString("img"));
                // If img_white exists but img_big_white does not, the white image is set and the
                // big one is not; either way the type is still added.
                try {
                    vehicleType.setWhiteImage(jitem.getString("img_white"));
                    vehicleType.setBigWhiteImage(jitem.getString("img_big_white"));
                } catch (Exception e) {
                    Log.i("_catch_error", "test server doesn't have these attributes");
                }
                vehicleTypes.add(vehicleType);
                vehicleTypeIds.add(jitem.getString("_id"));
                if (vehicleType.isForSignUp()) {
                    featuredVehicleTypes.add(vehicleType);
                }
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Rebuilds payments; each item needs all seven fields, and a bad item stops the loop and keeps
     * those before it.
     */
    public static void loadPayments(String json) {
        payments = new ArrayList<>();
        try {
            JSONArray jpayments = new JSONArray(json);
            for (int i = 0; i < jpayments.length(); i++) {
                JSONObject jitem = jpayments.getJSONObject(i);
                Payment payment = new Payment();
                payment.setStatus(jitem.getInt("status"));
                payment.setStatusPersian(jitem.getString("status_persian"));
                payment.setAmount(jitem.getString("amount"));
                payment.setInsertedOn(jitem.getString("persian_inserted_on"));
                payment.setTypePersian(jitem.getString("type_persian"));
                payment.setDetail(jitem.getString("detail"));
                payment.setTrack(jitem.getString("track"));
                payments.add(payment);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

}
