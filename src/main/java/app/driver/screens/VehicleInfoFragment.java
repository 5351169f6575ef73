/*
 * Runs the driver's vehicle-profile form: onCreateView binds the layout's widgets to fields (most
 * of them public static), fills the build-year list, attaches the listener classes (each built
 * with this fragment), shows a progress dialog unless vehicleStatus is 0, and emits "get_my_info"
 * over MasterNavigation.socket. On register, submitForm copies every input into instance strings
 * and checks required fields and plate formats. The checks differ for motorcycles (vehicleType
 * equal to MasterNavigation.motorVehicleId) and other vehicles. validateImages then checks the
 * three static image-path arrays. When every check passes, submitVehicleInfo builds a JSON
 * payload, emits "complete_profile_drivers_vehicle" and swaps in HomeFragment. saveDriverInfo then
 * stores the vehicle in the local database, inserting or updating.
 */
package app.driver.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.VehicleRecord;
import app.driver.models.CategoryItem;
import app.ui.adapter.SearchableListAdapter;
import app.ui.adapter.SearchableSourceListAdapter;
import app.ui.adapter.StringListAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.customs.ListDialog;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.ImagePicker;
import com.obnovan.bar.driver.javaClass.ImageResizer;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps form state in two tiers: widgets and selection values are static, while text snapshots
 * taken at submit time are per instance.
 */
public class VehicleInfoFragment extends Fragment {



    ScrollView scrollMain;

    /**
     * Static view references point at the views of the most recently created layout until
     * onCreateView runs again; any class can reach them without a fragment reference.
     */
    public static LinearLayout llPlateMotor, llPlateCar, llFuelRadio, llCapacityRadio,
            llVehicleCardImg, llVehicleImg, llCertificateImg,
            llFaniLet, llRezDesc, llBimehDate;


    public static Button btnRegister;
    CustomDialogManager messageDialog;

    /**
     * tvVehicle's enabled state also serves goBack as the sign that the form is still editable.
     */
    public static TextView tvVehicle, tvVehicleType, tvYearOfConstruction, tvBrand, tvNumberPlate,
            tvVehicleCardImg, tvVehicleCardDescAlert, tvVehicleCardDesc, tvRezImg, tvBimehImg,
            tvVehicleImgCopy, tvFaniLetImg, tvVehicleImg, tvVehicleImgDescAlert, tvVehicleImgDesc, tvInfoConfirmed;

    public static TextView tvBimehDay, tvBimehMonth, tvBimehYear;



    public static EditText etBrand, etCapacity, etTwoDigitPlate, etThreeDigitPlate, etLocationId,
            etFiveDigitMotorPlate, etThreeDigitMotorPlate;

    public static ImageView
            ivVehicle1, ivVehicle2, ivVehicle3,
            ivVehicle4, ivVehicle5, ivVehicle6, ivVehicleCardFront,
            ivVehicleCardBack, ivCertificate1, ivCertificate2,
            ivCertificate3, ivCertificate4, ivCertificate5, ivCertificate6;
    public static TextView tvImgGuide;

    public static RadioButton rbTon, rbKg, rbPetrol, rbGasoline, rbDual;
    /**
     * Fixed slot arrays: six vehicle photos, six certificate photos, two card sides (front at 0,
     * back at 1); a null entry means the slot is empty. Because they are static, picked paths
     * survive fragment recreation until clearImages resets every slot to null.
     */
    public static String[] vehicleImagePaths = new String[6], certificateImagePaths = new String[6], cardImagePaths = new String[2];
    public static DeleteImageSheet uploadLoader;

    RadioGroup rgCapacity, rgFuel;
    /**
     * Source list for showPlateTypes; the adapter receives it as is.
     */
    List<CategoryItem> plateItems;
    /**
     * Holds only the most recently opened picker; each show method overwrites it with a new
     * ListDialog.
     */
    ListDialog listDialog;
    ImagePicker imagePicker;
    /**
     * Compared with MasterNavigation.motorVehicleId to choose between motorcycle and regular-plate
     * validation and JSON layout; starts empty, so an unset type takes the regular path.
     */
    public static String vehicleType = "";
    /**
     * Sent as "vehicle_category" only when tvVehicleType shows text.
     */
    public static String vehicleCategory = "";
    public static String pendingCategory = "";
    /**
     * Either "ton" or "kg"; submitForm applies a limit of 25 for ton and 25000 for kg.
     */
    String capacityUnit;

    final int minutesPerDay = 60 * 24;
    /**
     * Snapshots filled by submitForm; submitVehicleInfo and saveDriverInfo read them, so
     * submitForm must run before either.
     */
    String twoDigitPlate, threeDigitPlate, plateNumber, brand, capacity;
    String locationId, fiveDigitMotorPlate, threeDigitMotorPlate, vehicleName, vehicleTypeText;
    /**
     * Built in onCreateView and shown only when vehicleStatus is not 0; being static, other
     * classes can reach it.
     */
    public static AlertDialog progressDialog;
    public static String pendingValue;

    /**
     * Built as "year/month/day" by submitForm, with the month given as a 1-based number, e.g. year
     * text, month "3" and day "15" give year + "/3/15".
     */
    String insuranceDate;
    /**
     * Sent as "fuel"; stays 0 unless changed elsewhere.
     */
    int fuelType;
    /**
     * Number of null slots among the six vehicle photos, recounted from zero on every submitForm
     * call and read by validateImages.
     */
    private int missingImages;

    /**
     * Filled in onCreateView, newest year first.
     */
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> brandList = new ArrayList<>();
    ArrayList<String> numberPlateList = new ArrayList<>();

    /**
     * Raw insurance-date parts read from the three date text views in submitForm.
     */
    String bimehDay = "", bimehMonth = "", bimehYear = "";


    org.json.JSONArray jsonImages;

    private AppPreferences progressHelper;

    /**
     * Created in onCreateView; saveDriverInfo needs it, so it must not run before the view exists.
     */
    DriverDbHelper driverDbHelper;
    List<VehicleRecord> driverRecords;


    /**
     * Defaults: fuel code 0 and capacity unit "ton", which matches capacityUnit's starting value
     * before any radio change.
     */
    public VehicleInfoFragment() {
        this.fuelType = 0;
        // CAPACITY_UNIT default is ton
        this.capacityUnit = "ton";
    }

    /**
     * Stores the submitted vehicle locally: an empty vehicle table gets a full insert, otherwise
     * updateVehicle receives only the vehicle id and name. The log tag becomes
     * "DriverDbHelperInsert" or "DriverDbHelperUpdate".
     */
    private void saveDriverInfo() {
        VehicleRecord vehicleRecord = new VehicleRecord();
        vehicleRecord.setVehicle(vehicleName);
        vehicleRecord.setVehicleId(vehicleType);
        vehicleRecord.setVehicleType(vehicleTypeText);

        String tagInfo = "DriverDbHelper";
        String msgInfo = "";
        vehicleRecord.setVehicleTypeId(vehicleCategory);
        // Only whether the returned list is empty is used; the records themselves are not read.
        driverRecords = driverDbHelper.queryVehicles(null, null);
        if (driverRecords.size() == 0) {
            driverDbHelper.insertVehicle(vehicleRecord);
            tagInfo += "Insert";
            msgInfo += vehicleRecord.toString();

        } else {
            driverDbHelper.updateVehicle(vehicleRecord.getVehicleId(),
                    vehicleRecord.getVehicle());
            tagInfo += "Update";
            msgInfo += vehicleRecord.toString();
        }
        Log.i(tagInfo, msgInfo);
    }

    /**
     * Builds the payload from the snapshots submitForm took and the static image arrays, sends it,
     * then navigates away at once.
     */
    private void submitVehicleInfo() {



        JSONObject vehicleNumberPlate = new JSONObject();
        // Motorcycle plates carry "threedigit" and "fivedigit"; other plates carry "location_id",
        // "alphabet_id" (the text picked into tvNumberPlate), "twodigit" and "threedigit".
        if (vehicleType.equals(MasterNavigation.motorVehicleId)) {
            try {
                vehicleNumberPlate.put("threedigit", threeDigitMotorPlate);
                vehicleNumberPlate.put("fivedigit", fiveDigitMotorPlate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                vehicleNumberPlate.put("location_id", locationId);
                vehicleNumberPlate.put("alphabet_id", plateNumber);
                vehicleNumberPlate.put("twodigit", twoDigitPlate);
                vehicleNumberPlate.put("threedigit", threeDigitPlate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Null slots are skipped, so the array holds only filled slots in slot order, e.g. paths
        // at slots 0 and 2 give two entries and keep no slot index.
        JSONArray jsonArrayVehicleImage = new JSONArray();
        for (int i = 0; i < vehicleImagePaths.length; i++) {
            if (vehicleImagePaths[i] != null) {
                try {
                    JSONObject imageData = new JSONObject();
                    imageData.put("image", vehicleImagePaths[i]);
                    jsonArrayVehicleImage.put(imageData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray jsonArrayCertificateImage = new JSONArray();
        for (int i = 0; i < certificateImagePaths.length; i++) {
            if (certificateImagePaths[i] != null) {
                try {
                    JSONObject certificateImageData = new JSONObject();
                    certificateImageData.put("image", certificateImagePaths[i]);
                    jsonArrayCertificateImage.put(certificateImageData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("_catch", " jsonArrayCertificateImage: " + e.getMessage());
                }
            }
        }

        JSONArray jsonArrayCardImage = new JSONArray();
        for (int i = 0; i < cardImagePaths.length; i++) {
            if (cardImagePaths[i] != null) {
                try {
                    JSONObject imageData = new JSONObject();
                    imageData.put("image", cardImagePaths[i]);
                    jsonArrayCardImage.put(imageData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /***** build my json *****/
        JSONObject vehicleInfoJson = new JSONObject();
        try {
            vehicleInfoJson.put("brand", brand);
            vehicleInfoJson.put("vehicle", vehicleType);
            // The category key is left out when no vehicle type text was chosen, even if
            // vehicleCategory holds an older value.
            if (!tvVehicleType.getText().toString().isEmpty())
                vehicleInfoJson.put("vehicle_category", vehicleCategory);
            // Capacity is sent as the comma-stripped string, not as a number; for motorcycles
            // submitForm has already set it to "25".
            vehicleInfoJson.put("capacity", (Object )capacity);
            vehicleInfoJson.put("capacity_unit", capacityUnit);
            vehicleInfoJson.put("fuel", fuelType);
            vehicleInfoJson.put("buildyear", tvYearOfConstruction.getText().toString());
            vehicleInfoJson.put("insurace_expires_on", insuranceDate);
            // The plate object goes under "national_plate_motor" or "national_plate" depending on
            // the kind, and "plate_type" repeats that choice as "motor" or "normal".
            String plateType = vehicleType.equals(MasterNavigation.motorVehicleId) ? "motor" : "normal";
            if (vehicleType.equals(MasterNavigation.motorVehicleId))
                vehicleInfoJson.put("national_plate_motor", vehicleNumberPlate);
            else
                vehicleInfoJson.put("national_plate", vehicleNumberPlate);

            // "normal" or "motor"
            vehicleInfoJson.put("plate_type", plateType);

            // Image keys are added only when their arrays are non-empty, so an absent key means no
            // images of that group.
            if (jsonArrayVehicleImage.length() != 0)
                vehicleInfoJson.put("vehicle_images", jsonArrayVehicleImage);

            // "licences_images" takes the certificate photos when any exist and falls back to the
            // card photos otherwise; in that case the card photos appear under both this key and
            // "vehicle_card_images".
            if (jsonArrayCertificateImage.length() != 0)
                vehicleInfoJson.put("licences_images", jsonArrayCertificateImage);
            
            else if (jsonArrayCardImage.length() != 0)
                vehicleInfoJson.put("licences_images", jsonArrayCardImage);


            if (jsonArrayCardImage.length() != 0)
                vehicleInfoJson.put("vehicle_card_images", jsonArrayCardImage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sending does not wait for any reply; the fragment replacement below follows straight
        // away.
        MasterNavigation.socket.emit("complete_profile_drivers_vehicle", vehicleInfoJson);
        Log.i("vehicleInfoJson", vehicleInfoJson.toString());

        HomeFragment nextStepFragment = new HomeFragment();
        // getActivity() must be non-null here, so this runs only while the fragment is attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, nextStepFragment);
        transaction.commit();
    }

    // DatePicker
    final void showDatePicker() {
        // The selectable years run from StaticDataLoader.nowTime up to nowTime + 2, so only
        // current and near-future insurance expiry years can be picked; the result goes to
        // DatePickListener.
        ir.hamsaa.persiandatepicker.PersianDatePickerDialog datePicker = new ir.hamsaa.persiandatepicker.PersianDatePickerDialog(requireContext());
        datePicker.setPositiveButtonString("ثبت");
        datePicker.setNegativeButton("بیخیال");
        datePicker.setTodayButtonVisible(false);
        datePicker.setMaxYear(StaticDataLoader.nowTime + 2);
        datePicker.setMinYear(StaticDataLoader.nowTime);
        datePicker.setActionTextColor(Color.BLACK);
        datePicker.setListener(new DatePickListener(this));
        datePicker.show();
    }

    /**
     * Shows yearList in a new dialog; the click listener is attached after show, and a new dialog
     * replaces listDialog on every call.
     */
    final void showYearList() {
        StringListAdapter adapter = new StringListAdapter(getContext(), yearList);
        listDialog = new ListDialog(getContext());
        listDialog.listView.setAdapter(adapter);
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new OptionItemClickListener(this));
    }



    /**
     * If featuredVehicleTypes is null, its toString call throws a NullPointerException; the catch
     * swallows it and no dialog appears.
     */
    final void showVehicleCodes() {
        try {
            Log.i("_catch", StaticDataLoader.featuredVehicleTypes.toString());
            SearchableListAdapter adapter = new SearchableListAdapter(getContext(),
                    StaticDataLoader.featuredVehicleTypes);
            listDialog = new ListDialog(getContext());
            listDialog.listView.setAdapter(adapter);
            listDialog.dialog.show();
            listDialog.listView.setOnItemClickListener(new CodeItemClickListener(this));
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Lists plateItems with a searchable adapter; item clicks go to DestinationSelectListener.
     */
    final void showPlateTypes() {
        SearchableSourceListAdapter adapter = new SearchableSourceListAdapter(getContext(),
                this.plateItems);
        listDialog = new ListDialog(getContext());
        listDialog.listView.setAdapter(adapter);
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new DestinationSelectListener(this));
    }

    /**
     * Options come from the number_plates string-array resource, converted to a list for the
     * adapter.
     */
    final void showNumberPlates() {
        StringListAdapter adapter = new StringListAdapter(getContext(), Arrays.asList(getActivity()
                .getResources().getStringArray(R.array.number_plates)));
        listDialog = new ListDialog(getContext());
        listDialog.listView.setAdapter(adapter);
        listDialog.dialog.show();
        listDialog.listView.setOnItemClickListener(new NumberPlateItemClickListener(this));
    }

    /**
     * Binds views, wires listeners, prepares defaults and asks the server for the driver's info;
     * runs again on every view recreation and rebinds the static view fields.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /***** inflate xml *****/
        View view = inflater.inflate(R.layout.my_vehicle_info_layout, container, false);
        // The root view must be focusable and focused to receive key events, so
        // VehicleBackKeyListener sees the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new VehicleBackKeyListener(this));

        /***** vehicle text_views *****/
        tvVehicle = (TextView) view.findViewById(R.id.tv_vehicle);
        tvVehicleType = (TextView) view.findViewById(R.id.tv_vehicle_type);
        tvYearOfConstruction = (TextView) view.findViewById(R.id.tv_year_of_construction);
        tvBrand = (TextView) view.findViewById(R.id.tv_brand);
        llPlateMotor = (LinearLayout) view.findViewById(R.id.lin_main_plate_motor);
        llPlateCar = (LinearLayout) view.findViewById(R.id.lin_main_plate_car);
        llFuelRadio = (LinearLayout) view.findViewById(R.id.lin_main_rg_fuel);
        llCapacityRadio = (LinearLayout) view.findViewById(R.id.lin_main_rg_capacity);
        llRezDesc = (LinearLayout) view.findViewById(R.id.lin_main_rez_des);

        llBimehDate = (LinearLayout) view.findViewById(R.id.lin_set_bimeh_date);

        scrollMain = (ScrollView) view.findViewById(R.id.scroll_view);

        llFaniLet = (LinearLayout) view.findViewById(R.id.lin_main_fani_let);

        /***** vehicle edit_texts *****/
        etBrand = (EditText) view.findViewById(R.id.et_brand);
        etCapacity = (EditText) view.findViewById(R.id.et_capacity);
        etTwoDigitPlate = (EditText) view.findViewById(R.id.et_number_plate_two_digit);
        etThreeDigitPlate = (EditText) view.findViewById(R.id.et_number_plate_three_digit);
        etLocationId = (EditText) view.findViewById(R.id.et_number_plate_location_id);
        etFiveDigitMotorPlate = (EditText) view.findViewById(R.id.et_number_plate_five_digit_motor);
        etThreeDigitMotorPlate = (EditText) view.findViewById(R.id.et_number_plate_three_digit_motor);
        tvRezImg = (TextView) view.findViewById(R.id.tv_rez_img);
        tvBimehImg = (TextView) view.findViewById(R.id.tv_bimeh_img);
        tvFaniLetImg = (TextView) view.findViewById(R.id.tv_fani_let_img);
        tvVehicleImg = (TextView) view.findViewById(R.id.tv_vehicle_img);

        /***** vehicle_cards *****/
        tvVehicleCardImg = (TextView) view.findViewById(R.id.tv_vehicle_card_img);
        tvVehicleCardDescAlert = (TextView) view.findViewById(R.id.tv_vehicle_card_desc_alert);
        tvVehicleCardDesc = (TextView) view.findViewById(R.id.tv_vehicle_card_desc);

        /***** vehicle_images *****/
        tvVehicleImgCopy = (TextView) view.findViewById(R.id.tv_vehicle_img);
        tvVehicleImgDescAlert = (TextView) view.findViewById(R.id.tv_vehicle_img_desc_alert);
        tvVehicleImgDesc = (TextView) view.findViewById(R.id.tv_vehicle_img_desc);
        tvNumberPlate = (TextView) view.findViewById(R.id.tv_number_plate);

        tvInfoConfirmed = (TextView) view.findViewById(R.id.tv_vehicle_info_confirmed);

        /***** bimeh_date text_views *****/
        tvBimehDay = (TextView) view.findViewById(R.id.tv_bimeh_day_date);
        tvBimehMonth = (TextView) view.findViewById(R.id.tv_bimeh_month_date);
        tvBimehYear = (TextView) view.findViewById(R.id.tv_bimeh_year_date);

        /***** images *****/
        ivVehicle1 = (ImageView) view.findViewById(R.id.iv_vehicle1);
        ivVehicle2 = (ImageView) view.findViewById(R.id.iv_vehicle2);
        ivVehicle3 = (ImageView) view.findViewById(R.id.iv_vehicle3);
        ivVehicle4 = (ImageView) view.findViewById(R.id.iv_vehicle4);
        ivVehicle5 = (ImageView) view.findViewById(R.id.iv_vehicle5);
        ivVehicle6 = (ImageView) view.findViewById(R.id.iv_vehicle6);
        ivCertificate1 = (ImageView) view.findViewById(R.id.iv_certificate1);
        ivCertificate2 = (ImageView) view.findViewById(R.id.iv_certificate2);
        ivCertificate3 = (ImageView) view.findViewById(R.id.iv_certificate3);
        ivCertificate4 = (ImageView) view.findViewById(R.id.iv_certificate4);
        ivCertificate5 = (ImageView) view.findViewById(R.id.iv_certificate5);
        ivCertificate6 = (ImageView) view.findViewById(R.id.iv_certificate6);

        ivVehicleCardFront = (ImageView) view.findViewById(R.id.iv_vehicle_info_card_front);
        ivVehicleCardBack = (ImageView) view.findViewById(R.id.iv_vehicle_info_card_back);

        /***** buttons *****/
        btnRegister = (Button) view.findViewById(R.id.btn_vehicle_info_register);

        /***** radio_buttons & radio_groups *****/
        rgCapacity = (RadioGroup) view.findViewById(R.id.rg_capacity);
        rbTon = (RadioButton) view.findViewById(R.id.rb_ton);
        rbKg = (RadioButton) view.findViewById(R.id.rb_kg);

        rgFuel = (RadioGroup) view.findViewById(R.id.rg_fuel);
        rbPetrol = (RadioButton) view.findViewById(R.id.rb_petrol);
        rbGasoline = (RadioButton) view.findViewById(R.id.rb_gasoline);
        rbDual = (RadioButton) view.findViewById(R.id.rb_dual);

        llVehicleCardImg = (LinearLayout) view.findViewById(R.id.lin_vehicle_card_img);
        llVehicleImg = (LinearLayout) view.findViewById(R.id.lin_vehicle_img);
        llCertificateImg = (LinearLayout) view.findViewById(R.id.lin_certificate_img);


        tvImgGuide = (TextView) view.findViewById(R.id.tv_img_guide);
        // Loaded from assets on every onCreateView; the bold numeric font is applied to the five
        // section headings only.
        Typeface faNumBold = Typeface.createFromAsset(requireContext().getAssets(),"fonts/IRANSans(FaNum)_Bold.ttf");
        tvVehicleCardImg.setTypeface(faNumBold);
        tvRezImg.setTypeface(faNumBold);
        tvBimehImg.setTypeface(faNumBold);
        tvFaniLetImg.setTypeface(faNumBold);
        tvVehicleImg.setTypeface(faNumBold);


        // An EditText that has focus receives key events itself, so each one gets a key listener
        // to handle back while typing.
        setEditKeyListener(etBrand);
        setEditKeyListener(etCapacity);
        setEditKeyListener(etTwoDigitPlate);
        setEditKeyListener(etThreeDigitPlate);
        setEditKeyListener(etLocationId);
        setEditKeyListener(etFiveDigitMotorPlate);
        setEditKeyListener(etThreeDigitMotorPlate);



        // Init classes
        messageDialog = new CustomDialogManager(getActivity());
        progressHelper = new AppPreferences(getContext());


        // Set progress
        progressHelper.setVehicleInfo(true);

        // Init DB
        driverDbHelper = new DriverDbHelper(getContext());

        // The list runs from nowTime + 1 down to nowTime - 50, which gives 52 entries; index 3 is
        // nowTime - 2, e.g. with nowTime N the default shown is N - 2.
        int year = StaticDataLoader.nowTime + 1;

        for (int i = year; i >= StaticDataLoader.nowTime - 50; i--) {
            yearList.add(String.valueOf(i));
        }
        tvYearOfConstruction.setText(yearList.get(3));

        // Disable controls based on CarInfo status.
        if (StaticDataLoader.vehicleStatus == 1) {
            ((MasterNavigation) getActivity()).setControlsEnabled(false);
        }

        tvNumberPlate.setOnClickListener(new PlateClickListener(this));
        tvVehicle.setOnClickListener(new InsuranceClickListener(this));
        tvVehicleType.setOnClickListener(new VehicleTypeClickListener(this));
        tvYearOfConstruction.setOnClickListener(new InsuranceRefreshListener(this));
        llBimehDate.setOnClickListener(new BimehDateClickListener(this));

        etBrand.addTextChangedListener(new BrandTextWatcher(this));

        etCapacity.addTextChangedListener(new ThousandsSeparatorWatcher(this));

        etTwoDigitPlate.addTextChangedListener(new TwoDigitTextWatcher(this));

        etThreeDigitPlate.addTextChangedListener(new ThreeDigitTextWatcher(this));

        etLocationId.addTextChangedListener(new LocationTextWatcher(this));

        etThreeDigitMotorPlate.addTextChangedListener(new MotorThreeDigitTextWatcher(this));

        etFiveDigitMotorPlate.addTextChangedListener(new MotorFiveDigitTextWatcher(this));

        tvImgGuide.setOnClickListener(new GuideLinkClickListener(this));

        // The "vehicle_info" picker is also the one onActivityResult uses for decoding and
        // previewing.
        imagePicker = new ImagePicker(getContext(), getActivity(), "vehicle_info");

        ivVehicle1.setOnClickListener(new FirstVehiclePhotoClickListener(this));

        ivVehicle2.setOnClickListener(new SecondVehiclePhotoClickListener(this));

        ivVehicle3.setOnClickListener(new ThirdVehiclePhotoClickListener(this));

        ivVehicle4.setOnClickListener(new FourthVehiclePhotoClickListener(this));

        ivVehicle5.setOnClickListener(new VehicleSlot4ClickListener(this));

        ivVehicle6.setOnClickListener(new VehicleSlot5ClickListener(this));

        ivCertificate1.setOnClickListener(new DocsSlot0ClickListener(this));

        ivCertificate2.setOnClickListener(new SecondDocumentPickListener(this));

        ivCertificate3.setOnClickListener(new ThirdDocumentPickListener(this));

        ivCertificate4.setOnClickListener(new DocsOpenListener(this));

        ivCertificate5.setOnClickListener(new DocsSlot4Listener(this));

        ivCertificate6.setOnClickListener(new DocsSlot5Listener(this));

        ivVehicleCardFront.setOnClickListener(new CardFrontClickListener(this));

        ivVehicleCardBack.setOnClickListener(new DocsPickClickListener(this));

        rgCapacity.setOnCheckedChangeListener(new CapacityCheckedListener(this));

        rgFuel.setOnCheckedChangeListener(new TypeRadioListener(this));

        btnRegister.setOnClickListener(new RegisterClickListener(this));

        // The progress dialog is cancelable and shows only for a non-zero vehicleStatus;
        // dismissing it is not handled in this class.
        dmax.dialog.SpotsDialog.Builder builder=new dmax.dialog.SpotsDialog.Builder();
        builder.setContext(getContext());
        builder.setMessage("در حال دریافت اطلاعات");
        builder.setCancelable(true);
        progressDialog = builder.build();
        if(StaticDataLoader.vehicleStatus!=0)
        progressDialog.show();


        // Requests the driver's info with the literal string "{}" as payload on every view
        // creation.
        MasterNavigation.socket.emit("get_my_info","{}");

        return view;
    }


    /**
     * Handles only RESULT_OK with request code 200; other codes and cancelled picks are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("_upload_test", data + "");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                String filePath = imagePicker.getFilePath(data);
                Log.i("_filePath", filePath + "");
                if (filePath != null) {
                    // The full file is decoded first, then ImageResizer receives both the path and
                    // that bitmap; its result replaces imagePicker.bitmap before the preview is
                    // shown.
                    imagePicker.bitmap = BitmapFactory.decodeFile(filePath);
                    ImageResizer imageResizer = new ImageResizer();
                    imagePicker.bitmap= imageResizer.resize(filePath,imagePicker.bitmap);
                    imagePicker.showPreview();
                } else {
                    // A null path ends in an upload-error dialog and leaves the previous bitmap
                    // untouched.
                    Log.i("_catch", "select image from Files/RECENT IMAGES has null filePath");
                    messageDialog.showMessageDialog(getResources().getString(R.string.str_upload_error));
                }
            }
        }

    }

    /**
     * Shared by the seven edit texts so each one routes back-key presses to BackKeyListener7.
     */
    public void setEditKeyListener(EditText editText) {
        editText.setOnKeyListener(new BackKeyListener7(this));
    }

    /**
     * Status 0, 2, 3 and 5 go straight to HomeFragment. Status 1 asks for confirmation first when
     * the form is still editable and goes home otherwise. Any other status, such as 4, leaves the
     * screen as it is.
     */
    public void goBack() {
        switch (StaticDataLoader.vehicleStatus) {
            case 0:
                HomeFragment Driver = new HomeFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame_layout_content, Driver);
                ft.commit();
                break;
            case 1:
                // setControlsEnabled(false) is applied when status is 1, and this check treats an
                // enabled tvVehicle as meaning the user could still lose edits.
                if (tvVehicle.isEnabled()) {
                    // The dialog manager is rebuilt with confirm and cancel listeners, replacing
                    // the one made in onCreateView.
                    messageDialog = new CustomDialogManager(requireActivity(), new ConfirmListener(this),
                            new CancelListener(this));
                    messageDialog.showYesNoDialog(getResources().getString(R.string.str_back_from_frgmnt_vehcle));
                } else {
                    HomeFragment NextstepFragment = new HomeFragment();
                    ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout_content, NextstepFragment);
                    ft.commit();
                }
                break;
            case 2:
                HomeFragment nextStepFragment2 = new HomeFragment();
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame_layout_content, nextStepFragment2);
                ft.commit();
                break;
            case 3:
                nextStepFragment2 = new HomeFragment();
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame_layout_content, nextStepFragment2);
                ft.commit();
                break;
            case 5:
                nextStepFragment2 = new HomeFragment();
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame_layout_content, nextStepFragment2);
                ft.commit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: both card sides, at most two
     * empty vehicle slots, the first four vehicle slots, then certificate slot 0. Only when all
     * pass are the data sent and saved.
     */
    public void validateImages() {
        // Check vehicle card images.
        if (cardImagePaths[0] == null || cardImagePaths[1] == null) {
            if (vehicleType.equals(MasterNavigation.motorVehicleId))
                messageDialog.showMessageDialog("آپلود دو عکس از پشت و روی کارت موتور الزامی است.");
            else
                messageDialog.showMessageDialog("آپلود دو عکس از پشت و روی کارت خودرو الزامی است.");
        }

        // Check vehicle images
        else if (missingImages > 2) {
            if (vehicleType.equals(MasterNavigation.motorVehicleId))
                messageDialog.showMessageDialog("آپلود 4 عکس از 4 طرف موتور الزامی است.");
            else
                messageDialog.showMessageDialog("آپلود 4 عکس از 4 طرف خودرو الزامی است.");
        } else if (vehicleImagePaths[0] == null && vehicleImagePaths[1] == null &&
                vehicleImagePaths[2] == null && vehicleImagePaths[3] == null) {
            messageDialog.showMessageDialog("آپلود تصاویر خودرو الزامی است .");
        }

        else if (certificateImagePaths[0] == null) {
            messageDialog.showMessageDialog("آپلود تصویر بیمه شخص ثالث الزامی است.");
        }


        else {
            // The fragment commit is only scheduled, so saveDriverInfo still runs on this instance
            // with its snapshot fields intact.
            submitVehicleInfo();
            saveDriverInfo();

        }
    }

    /**
     * Resets every preview to the upload placeholder and sets all fourteen path slots to null, so
     * the next submission starts with no images.
     */
    public void clearImages() {
      ivVehicleCardFront.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicleCardBack.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );

      cardImagePaths[0] = null;
      cardImagePaths[1] = null;

      ivVehicle1.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicle2.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicle3.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicle4.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicle5.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivVehicle6.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
        vehicleImagePaths[0] = null;
        vehicleImagePaths[1] = null;
        vehicleImagePaths[2] = null;
        vehicleImagePaths[3] = null;
        vehicleImagePaths[4] = null;
        vehicleImagePaths[5] = null;

      ivCertificate1.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivCertificate2.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivCertificate3.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivCertificate4.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivCertificate5.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );
      ivCertificate6.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.icon_upload_image) );

        certificateImagePaths[0] = null;
        certificateImagePaths[1] = null;
        certificateImagePaths[2] = null;
        certificateImagePaths[3] = null;
        certificateImagePaths[4] = null;
        certificateImagePaths[5] = null;

    }

    /**
     * Snapshots every input, counts empty vehicle-photo slots, then checks in this order: shared
     * required fields, then either car capacity and plate or motorcycle plate, then images.
     * Failing fields are highlighted, but this method never clears an earlier highlight.
     */
    public void submitForm() {
        missingImages = 0;
        vehicleName = tvVehicle.getText().toString();
        vehicleTypeText = tvVehicleType.getText().toString();
        brand = etBrand.getText().toString();
        // Commas are removed so a value such as "12,500" becomes "12500" and can be parsed by
        // Integer.valueOf below.
        capacity = etCapacity.getText().toString().replace(",","");
        twoDigitPlate = etTwoDigitPlate.getText().toString();
        threeDigitPlate = etThreeDigitPlate.getText().toString();
        plateNumber = tvNumberPlate.getText().toString();
        locationId = etLocationId.getText().toString();
        bimehYear = tvBimehYear.getText().toString();
        // The month is the 1-based position of the shown name in the month resource array, e.g.
        // the third name gives "3". A name not in the array gives indexOf -1 + 1 = "0", which
        // isNotZero rejects and the check further down highlights.
        bimehMonth = String.valueOf(Arrays.asList(requireContext().getResources()
                .getStringArray(R.array.month)).indexOf(tvBimehMonth.getText().toString())+1);
        bimehDay = tvBimehDay.getText().toString();
        fiveDigitMotorPlate = etFiveDigitMotorPlate.getText().toString();
        threeDigitMotorPlate = etThreeDigitMotorPlate.getText().toString();
        insuranceDate = bimehYear + "/" + bimehMonth + "/" + bimehDay;
        Log.i("insuraceDate",""+insuranceDate);

        // Check for missed vehicle images.
        for (int i = 0; i < vehicleImagePaths.length; i++) {
            if (vehicleImagePaths[i] == null) {
                this.missingImages++;
            }
        }

        // Check vehicle reference fields.
        if (!Validator.isNotEmpty(vehicleName) || !Validator.isNotEmpty(vehicleTypeText) ||
                !Validator.isNotEmpty(brand)||!Validator.isNotEmpty(bimehDay)||
                !Validator.isNotZero(bimehMonth)||!Validator.isNotEmpty(bimehYear)) {
            messageDialog.showMessageDialog("لطفاً موارد پرنشده را وارد نمائید .");
            if (vehicleName.isEmpty())
                tvVehicle.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (vehicleTypeText.isEmpty())
                tvVehicleType.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (brand.isEmpty())
                etBrand.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (bimehDay.isEmpty())
                tvBimehDay.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (bimehMonth.equals("0"))
                tvBimehMonth.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            if (bimehYear.isEmpty())
                tvBimehYear.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));

        }
        // Check vehicle plates && Capacities.
        else if (!vehicleType.equals(MasterNavigation.motorVehicleId)) {
            if (!Validator.isNotEmpty(capacity) || !Validator.isNotEmpty(twoDigitPlate)
                    || !Validator.isNotEmpty(threeDigitPlate) || !Validator.isNotEmpty(plateNumber) ||
                    !Validator.isNotEmpty(locationId)) {
                messageDialog.showMessageDialog("لطفاً موارد پرنشده را وارد نمائید .");
                if (twoDigitPlate.isEmpty())
                    etTwoDigitPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (threeDigitPlate.isEmpty())
                    etThreeDigitPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (plateNumber.isEmpty())
                    tvNumberPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (locationId.isEmpty())
                    etLocationId.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (capacity.isEmpty())
                    etCapacity.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            }  else if (this.capacityUnit.equals("kg")
                    && Integer.valueOf(capacity) > 25000) {
                messageDialog.showMessageDialog("ظرفیت حمل نباید بیش از 25000 کیلوگرم باشد .");
                etCapacity.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            } else if (this.capacityUnit.equals("ton")
                    && Integer.valueOf(capacity) > 25) {
                messageDialog.showMessageDialog("ظرفیت حمل نباید بیش از 25 تن باشد .");
                etCapacity.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            } else if (!Validator.isLengthTwo(twoDigitPlate) || !Validator.isLengthThree(threeDigitPlate)
                    || !Validator.isLengthTwo(locationId)) {
                messageDialog.showMessageDialog("پلاک خودروی وارد شده اشتباه است .");
                if (!Validator.isLengthTwo(twoDigitPlate))
                    etTwoDigitPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (!Validator.isLengthThree(threeDigitPlate))
                    etThreeDigitPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (!Validator.isLengthTwo(locationId))
                    etLocationId.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            } else {
                validateImages();
            }
        } else {
            // Motorcycles skip the capacity and car-plate checks and need only the two motorcycle
            // plate parts.
            if (!Validator.isNotEmpty(fiveDigitMotorPlate) || !Validator.isNotEmpty(threeDigitMotorPlate)) {
                messageDialog.showMessageDialog("لطفاً پلاک موتور را وارد نمائید .");
                if (fiveDigitMotorPlate.isEmpty())
                    etFiveDigitMotorPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                if (threeDigitMotorPlate.isEmpty())
                    etThreeDigitMotorPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
            } else {
                // A fixed capacity of "25" is sent for motorcycles, while capacityUnit keeps
                // whatever the radio group last set.
                capacity = "25"; // Capacity is not required for motorcycle.
                // The motorcycle plate needs a three-digit part of length 3 and a five-digit part
                // of length 5 before the image checks run.
                if (!Validator.isLengthThree(threeDigitMotorPlate) ||
                        !Validator.isLengthFive(fiveDigitMotorPlate)) {
                    messageDialog.showMessageDialog("پلاک موتور وارد شده اشتباه است .");
                    if (!Validator.isLengthThree(threeDigitMotorPlate))
                        etThreeDigitMotorPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                    if (!Validator.isLengthFive(fiveDigitMotorPlate))
                        etFiveDigitMotorPlate.setBackground(getResources().getDrawable(R.drawable.input_validation_bg));
                } else {
                    validateImages();
                }
            }
        }
    }
}
