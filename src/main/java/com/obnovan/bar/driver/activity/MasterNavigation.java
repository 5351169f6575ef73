/*
 * Acts as the driver's main screen. On creation it opens one Socket.IO connection, authenticated
 * by an encrypted token read from the local database, and registers one listener object per server
 * event. It then shows the home fragment and routes launch extras (a load notification, an instant
 * offer or a shared link) to the matching screen or server request. The listeners, the filter
 * checks and other screens share static state: the socket, the load lists and
 * StaticDataLoader.selectedLoad. A handler tick is scheduled after locationCheckDelayMs. While the
 * screen is stopped the monitoring service runs in its place, and onDestroy cancels the tick and
 * releases the socket.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import app.data.favorite.DriverDbHelper;
import app.data.favorite.FavoriteDestination;
import app.data.favorite.FavoriteSource;
import app.data.favorite.RequestFilter;
import app.data.favorite.VehicleRecord;
import app.driver.models.PriorityComparator;
import app.driver.screens.HomeFragment;
import app.driver.screens.LoadAnnouncementFragment;
import app.driver.screens.LoadDetailFragment2;
import app.driver.screens.VehicleInfoFragment;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.customs.SnackbarTinter;
import com.obnovan.bar.driver.javaClass.AdsPagerAdapter;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.StringCipher;
import com.obnovan.bar.driver.service.GpsTracker;
import com.obnovan.bar.driver.service.MyService;
import com.google.android.material.snackbar.Snackbar;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and the socket are kept in static fields, which fragments and listener classes reach
 * without holding an activity reference. The views among them are assigned in onCreate.
 */
public class MasterNavigation extends MainActivity {

    int selectedTab = 1;
    int selectedMenuItem = 1;
    /**
     * Starts false, so onCreate shows the connecting snackbar unless this has been set beforehand.
     */
    boolean isConnecting = false;
    Snackbar connectionSnackbar;
    /**
     * The filter methods below only ever set this to true when they show the match dialog. A
     * caller that checks several loads in a row must clear it itself.
     */
    public boolean loadMatched = false;
    public static TextView pageTitle;
    public static String appSecret;
    public static Socket socket;
    /**
     * These load lists are static and created at class load, so they are shared by every instance
     * and outlive any single activity.
     */
    public static List<PriorityComparator> pendingLoads = new ArrayList<>();
    public static List<PriorityComparator> activeLoads = new ArrayList<>();
    public static List<PriorityComparator> completedLoads = new ArrayList<>();
    public static CoordinatorLayout masterCoordinator;
    RelativeLayout connectionLayout, vpnLayout;
    ImageView connectionIcon;
    TextView connectionText;
    CustomDialogManager filterApplier;
    AppPreferences connectionMonitor;
    Handler handler;
    Runnable tickRunnable;
    public static float lastAccuracy;
    /**
     * The delay before the first tick, in milliseconds: 60000 is one minute. It is public and
     * static, so a value assigned before onCreate takes effect on the next creation.
     */
    public static int locationCheckDelayMs = 60000;
    DriverDbHelper dbHelper;
    List<RequestFilter> loadFilters;
    List<VehicleRecord> vehicleTypeFilters;
    List<FavoriteSource> cityProvinceFilters;
    List<FavoriteDestination> locationFilters;
    AdsPagerAdapter driverProfile;
    public static boolean wasConnected = false;
    public static boolean isLocationChecked = false;
    public static boolean isRegistered = false;
    public static String objectId = "5c162e3aea895b10e0d584f5";
    /**
     * Takes objectId's value at class load. Reassigning either field later does not change the
     * other.
     */
    public static String motorVehicleId = objectId;
    long lastReportTime;
    private final TrustManager[] trustManagers = new TrustManager[]{new TrustAllCertificatesManager(this)};

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("_lifecycle", "app started");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //حذف سرویس مانیتورینگ
        Intent intent = new Intent(this, MyService.class);
        // The monitoring service is stopped whenever this screen comes to the foreground. onStop
        // restarts it, so it runs only while the screen is out of view.
        stopService(intent);
        Log.i("_lifecycle", "app resumed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("_lifecycle", "app paused");
    }

    @Override
    protected void onStop() {
        super.onStop();
        //شروع سرویس مانیتورینگ
        Intent intent = new Intent(this, MyService.class);
        // Pairs with the stop in onResume: each time the screen leaves view, the service is
        // started again.
        startService(intent);
        Log.i("_lifecycle", "app stopped");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending tick is removed so it cannot fire against a destroyed activity.
        handler.removeCallbacks(tickRunnable);
        // The socket is static, so a newer instance may already have replaced it. It is
        // disconnected only if this instance's connectListener is still attached, which leaves a
        // newer instance's socket alone.
        if (socket != null && socket.listeners("connect").contains(connectListener)) {
            socket.disconnect();
            // off with no arguments removes every listener, so none of this destroyed activity's
            // handlers fire on that socket again.
            socket.off();
        }
        connectionMonitor.setVehicleInfo(false);
        Log.i("_lifecycle", "app destroyed");
    }

    /**
     * Reads the favourite destinations from the database and compares
     * StaticDataLoader.selectedLoad against each one. A "province" entry matches on destination
     * province id and a "city" entry on destination city id; any other type is skipped. Every
     * matching entry shows the dialog again, so two matching favourites show it twice. An empty
     * list shows nothing. selectedLoad must be set before this is called.
     */
    void applyLocationFilter() {
        //دریافت لیست مقاصد مورد علاقه
        locationFilters = dbHelper.queryFavoriteDestinations(null, null);
        for (int i = 0; i < locationFilters.size(); i++) {
            if (locationFilters.get(i).getType().equals("province")) {
                if (StaticDataLoader.selectedLoad.getDestinationProvinceId().equals(locationFilters.get(i).getDestinationProvinceId())) {
                    filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
                    loadMatched = true;
                }
            } else if (locationFilters.get(i).getType().equals("city")) {
                if (StaticDataLoader.selectedLoad.getDestinationCityId().equals(locationFilters.get(i).getDestinationCityId())) {
                    filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
                    loadMatched = true;
                }
            }
        }
    }

    /**
     * Shows the match dialog when the straight-line distance from the phone to the load's
     * coordinates is within the distance, in kilometres, of the first saved request filter.
     * loadFilters is not read here, so it must already hold at least one entry with a numeric
     * distance; otherwise get(0) or parseInt throws.
     */
    void applyDistanceFilter() {
        double latitude = 0;
        double longitude = 0;

        //دریافت موقعیت فعلی تلفن
        GpsTracker trackerD = new GpsTracker(this);
        if (!trackerD.isLocationAvailable()) {
            Log.i("location", "location is turned off");
        } else {
            // When location is off these stay 0, so the distance is measured from latitude 0,
            // longitude 0.
            latitude = trackerD.getLatitude();
            longitude = trackerD.getLongitude();
            // Stops the tracker after one reading so it does not keep listening for updates.
            trackerD.stopLocationUpdates();
        }

        Location firstLocation = new Location("");
        firstLocation.setLatitude(latitude);
        firstLocation.setLongitude(longitude);
        Location secondLocation = new Location("");
        secondLocation.setLatitude(StaticDataLoader.selectedLoad.getLatitude());
        secondLocation.setLongitude(StaticDataLoader.selectedLoad.getLongitude());
        // distanceTo returns metres as a float, and the cast truncates: 1234.9 m becomes 1234.
        int distance = (int) firstLocation.distanceTo(secondLocation);
        int selectedKm = Integer.parseInt(loadFilters.get(0).getDistance());
        selectedKm *= 1000;
        Log.i("_distance", "selectedKm => " + selectedKm + "\ndistance => " + distance);
        // The bound is inclusive. For a filter of "50", selectedKm is 50000, so a load 50000 m
        // away matches and one 50001 m away does not.
        if (distance <= selectedKm) {
            filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
            loadMatched = true;
        }
    }

    /**
     * Mirrors the destination check, but uses the favourite sources and compares the load's source
     * province or city id. The same rules apply: one dialog per matching entry, other types
     * skipped, and nothing shown for an empty list.
     */
    void applyCityProvinceFilter() {
        //دریافت لیست مبادی مورد علاقه
        cityProvinceFilters = dbHelper.queryFavoriteSources(null, null);
        for (int i = 0; i < cityProvinceFilters.size(); i++) {
            if (cityProvinceFilters.get(i).getType().equals("province")) {
                if (StaticDataLoader.selectedLoad.getSourceProvinceId().equals(cityProvinceFilters.get(i).getSourceProvinceId())) {
                    //نمایش دیالوگ بار جور شده
                    filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
                    loadMatched = true;
                }
            } else if (cityProvinceFilters.get(i).getType().equals("city")) {
                if (StaticDataLoader.selectedLoad.getSourceCityId().equals(cityProvinceFilters.get(i).getSourceCityId())) {
                    filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
                    loadMatched = true;
                }
            }
        }
    }

    /**
     * Compares the load with only the first vehicle stored for the driver. result is 1 on a match
     * and -1 otherwise, and only 1 shows the dialog. If no vehicle is stored, get(0) throws.
     */
    void applyVehicleFilter() {
        //دریافت لیست خودروهای راننده
        vehicleTypeFilters = dbHelper.queryVehicles(null, null);
        int result;

        // When the load's vehicle type name begins with the fixed prefix written here, the match
        // is on the exact vehicle id. Any other name is matched on the vehicle type id instead.
        if (StaticDataLoader.selectedLoad.getVehicleTypeName().startsWith("هر نوع")) {
            Log.i("_vehicle", "هر نوع");
            if (StaticDataLoader.selectedLoad.getVehicleId().equals(vehicleTypeFilters.get(0).getVehicleId())) {
                result = 1;
            } else {
                result = -1;
            }
        } else {
            Log.i("_vehicle", "یک نوع");
            if (StaticDataLoader.selectedLoad.getVehicleTypeId().equals(vehicleTypeFilters.get(0).getVehicleTypeId())) {
                result = 1;
            } else {
                result = -1;
            }
        }

        if (result == 1) {
            filterApplier.showNotifDialog(StaticDataLoader.selectedLoad);
            loadMatched = true;
        }
    }

    /**
     * Walks the network interfaces and returns true at the first name containing tun, ppp or pptp.
     * On a hit it shows the VPN banner and schedules VpnHideRunnable. ifName holds the name of the
     * most recent interface that was up, so an interface that is down is tested under the previous
     * up interface's name. A SocketException is logged and the method returns false.
     */
    private boolean detectVpn() {
        try {
            // keeps the last name of an interface that was up
            String ifName = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    ifName = networkInterface.getName();
                Log.d("DEBUG", "IFACE NAME: " + ifName);
                if (ifName.contains("tun") || ifName.contains("ppp") || ifName.contains("pptp")) {
                    Log.i("_vpn", "vpn is on");
                    vpnLayout.setVisibility(View.VISIBLE);
                    // The delay is 1000 * 10 = 10000 ms, ten seconds. new Handler() binds to the
                    // calling thread's looper, which is the main thread when this is called from
                    // onCreate.
                    new Handler().postDelayed(new VpnHideRunnable(this), 1000 * 10);
                    return true;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Every listener is built during field initialisation with this activity, so all of them exist
     * before onCreate attaches them to the socket. onDestroy also uses connectListener as the
     * marker of whether the static socket still belongs to this instance.
     */
    private Emitter.Listener connectListener = new UiPostCallback(this);

    private Emitter.Listener disconnectListener = new NoConnectionCallback(this);

    private Emitter.Listener connectErrorListener = new ConnectionCheckListener(this);

    public Emitter.Listener authStatusListener = new TokenExpiredListener(this);

    public Emitter.Listener vehicleTypesListener = new MasterNavigationUpdateCallback(this);

    public Emitter.Listener citiesListener = new MessagesCallback(this);

    public Emitter.Listener loadSingleListener = new LinkLoadCallback(this);

    public Emitter.Listener loadsListener = new LoadEventListener(this);

    public Emitter.Listener loadStreamListener = new StreamLoadCallback(this);

    public Emitter.Listener instantLoadStreamListener = new InstantLoadCallback(this);

    public Emitter.Listener myLoadsListener = new MyLoadCallback(this);

    public Emitter.Listener myAllBidsListener = new AllBitsCallback(this);

    public Emitter.Listener notifListener = new NotificationCallback2(this);

    public Emitter.Listener termsListener = new MasterNavigationUiCallback(this);

    public Emitter.Listener bitsListener = new BitsListener(this);

    public Emitter.Listener bitStreamListener = new StreamEventListener(this);

    public Emitter.Listener messagesListener = new MasterNavigationEventListener2(this);

    public Emitter.Listener myMessagesListener = new MessagesLoadCallback(this);

    public Emitter.Listener notificationListener = new NotificationCallback(this);

    public Emitter.Listener accountDetailListener = new MasterNavigationCallback(this);

    /**
     * Registered for "response_my_withdrawals". It rebuilds the withdrawals list on the UI thread
     * through RefreshWithdrawalsRunnable.
     */
    public Emitter.Listener myWithdrawalsListener = new SocketEventListener(this);

    public Emitter.Listener questionsListener = new ListUpdateCallback(this);

    public Emitter.Listener myTicketsListener = new DetailUpdateCallback(this);

    public Emitter.Listener myInfoListener = new UiThreadCallback(this);

    public Emitter.Listener liveMessagesListener = new NotificationListener(this);

    public Emitter.Listener driverPublicProfileListener = new DriverProfileListener(this);

    public Emitter.Listener memberPublicProfileListener = new MemberProfileListener(this);

    public Emitter.Listener memberPrivateInfoListener = new CallActionListener(this);

    public Emitter.Listener sampleCommentsListener = new MasterNavigationEventListener(this);

    public Emitter.Listener bankInfoListener = new BankEventListener(this);

    public Emitter.Listener supportPhoneListener = new SupportEventListener(this);

    public Emitter.Listener myPointsListener = new PointEventListener(this);

    public Emitter.Listener appAdsListener = new AdsEventListener(this);

    public Emitter.Listener commissionFreeListener = new DriverStatusCallback(this);

    public Emitter.Listener loadProcessMessageListener = new ProcessMessageCallback(this);

    public Emitter.Listener myActionRequiredListener = new ActionRequiredCallback(this);

    /**
     * Enables or disables every input on the vehicle info screen, including every child of the
     * three image rows. Disabling greys the text fields with txt_light and enabling restores
     * txt_dark. All views are reached through VehicleInfoFragment's static fields, so that
     * fragment's views must already be assigned. flag is a boxed Boolean, so passing null throws
     * when it is unboxed at the first setEnabled.
     */
    public void setControlsEnabled(Boolean flag) {
        VehicleInfoFragment.tvVehicle.setEnabled(flag);
        VehicleInfoFragment.tvVehicleType.setEnabled(flag);
        VehicleInfoFragment.tvYearOfConstruction.setEnabled(flag);
        VehicleInfoFragment.tvNumberPlate.setEnabled(flag);
        VehicleInfoFragment.etBrand.setEnabled(flag);
        VehicleInfoFragment.etCapacity.setEnabled(flag);
        VehicleInfoFragment.etTwoDigitPlate.setEnabled(flag);
        VehicleInfoFragment.etThreeDigitPlate.setEnabled(flag);
        VehicleInfoFragment.etLocationId.setEnabled(flag);
        VehicleInfoFragment.etFiveDigitMotorPlate.setEnabled(flag);
        VehicleInfoFragment.etThreeDigitMotorPlate.setEnabled(flag);
        VehicleInfoFragment.rbKg.setEnabled(flag);
        VehicleInfoFragment.rbTon.setEnabled(flag);
        VehicleInfoFragment.rbPetrol.setEnabled(flag);
        VehicleInfoFragment.rbGasoline.setEnabled(flag);
        VehicleInfoFragment.rbDual.setEnabled(flag);
        VehicleInfoFragment.tvBimehDay.setEnabled(flag);
        VehicleInfoFragment.tvBimehMonth.setEnabled(flag);
        VehicleInfoFragment.tvBimehYear.setEnabled(flag);
        VehicleInfoFragment.llBimehDate.setEnabled(flag);
        VehicleInfoFragment.ivCertificate1.setEnabled(flag);
        VehicleInfoFragment.ivCertificate2.setEnabled(flag);

        // Looping over the children covers however many image views each row holds at call time.
        for (int i = 0; i < VehicleInfoFragment.llVehicleCardImg.getChildCount(); i++) {
            VehicleInfoFragment.llVehicleCardImg.getChildAt(i).setEnabled(flag);
        }

        for (int i = 0; i < VehicleInfoFragment.llVehicleImg.getChildCount(); i++) {
            VehicleInfoFragment.llVehicleImg.getChildAt(i).setEnabled(flag);
        }

        for (int i = 0; i < VehicleInfoFragment.llCertificateImg.getChildCount(); i++) {
            VehicleInfoFragment.llCertificateImg.getChildAt(i).setEnabled(flag);
        }

        // Only the text fields change colour. The radio buttons, the date row and the image views
        // only change their enabled state.
        if (!flag) {
            VehicleInfoFragment.tvVehicle.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvVehicleType.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvYearOfConstruction.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvNumberPlate.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etBrand.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etCapacity.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etTwoDigitPlate.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etThreeDigitPlate.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etLocationId.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etFiveDigitMotorPlate.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.etThreeDigitMotorPlate.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvBimehDay.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvBimehMonth.setTextColor(getResources().getColor(R.color.txt_light));
            VehicleInfoFragment.tvBimehYear.setTextColor(getResources().getColor(R.color.txt_light));
        } else {
            VehicleInfoFragment.tvVehicle.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvVehicleType.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvYearOfConstruction.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvNumberPlate.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etBrand.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etCapacity.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etTwoDigitPlate.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etThreeDigitPlate.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etLocationId.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etFiveDigitMotorPlate.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.etThreeDigitMotorPlate.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvBimehDay.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvBimehMonth.setTextColor(getResources().getColor(R.color.txt_dark));
            VehicleInfoFragment.tvBimehYear.setTextColor(getResources().getColor(R.color.txt_dark));
        }
    }

    /**
     * Takes one reading from a new GpsTracker and emits "driver_report_location" with lat, lng and
     * t, the current time in epoch milliseconds. When location is off nothing is sent. It uses the
     * static socket, which onCreate creates.
     */
    void reportDriverLocation() {
        GpsTracker trackerD = new GpsTracker(this);
        double latitude = 0;
        double longitude = 0;
        if (!trackerD.isLocationAvailable()) {
            Log.i("_driver_lcn", "location is turned off");
        } else {
            latitude = trackerD.getLatitude();
            longitude = trackerD.getLongitude();
            Calendar calendar = Calendar.getInstance();
            Date currentTime = calendar.getTime();
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("lat", latitude);
                jsonParams.put("lng", longitude);
                jsonParams.put("t", currentTime.getTime());
                socket.emit("driver_report_location", jsonParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("_driver_lcn", "s ==> Lat : " + latitude + " ==> Lng : " + longitude + " ==> t : " + currentTime.getTime());
            trackerD.stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1440:
                int grantResult = grantResults[0];
                break;
        }
    }

    /**
     * Concatenates day of month, hour, minute and second into one number. For example, day 07 at
     * 14:05:09 formats as "07140509" and parses to 7140509. The largest possible value, 31235959,
     * fits in an int. The value repeats every month, so it orders times only within one month.
     */
    public int currentTimestamp() {
        Date d = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddHHmmss", Locale.FRENCH);
        return Integer.parseInt(dateFormat.format(d));
    }

    /**
     * Back never leaves this activity. Each press replaces the content with a new HomeFragment,
     * and the transaction is not added to the back stack.
     */
    @Override
    public void onBackPressed() {
        Log.i("_back", "alex");
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
    }

    /**
     * Try to connect to the remote server
     * Attach listeners to various events
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler and tick are created straight after the layout and before any step that can
        // throw, so onDestroy always has a handler to clear.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_navigation);

        handler = new Handler();
        tickRunnable = new MasterNavigationTickRunnable(this);
        // The first tick runs locationCheckDelayMs after creation, one minute by default.
        handler.postDelayed(tickRunnable, locationCheckDelayMs);

        //findViewById
        pageTitle = (TextView) findViewById(R.id.tv_page_title);
        // The coordinator is static and serves as the anchor for snackbars.
        masterCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator_master);
        connectionLayout = (RelativeLayout) findViewById(R.id.rel_connection);
        connectionIcon = (ImageView) findViewById(R.id.iv_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);
        vpnLayout = (RelativeLayout) findViewById(R.id.rel_vpn);

        //initialize variables
        filterApplier = new CustomDialogManager(this);
        connectionMonitor = new AppPreferences(this);

        //initialize snackbar
        if (!isConnecting) {
            // The snackbar is indefinite, so it stays until something else dismisses it.
            connectionSnackbar = Snackbar.make(masterCoordinator, "در حال اتصال به سرور ...", Snackbar.LENGTH_INDEFINITE);
            SnackbarTinter.tintSecondary(connectionSnackbar);
            connectionSnackbar.show();
        }

        try {
            // The https check is a substring test on the configured server URL.
            boolean sBoolean = this.getResources().getString(R.string.server_url).contains("https");
            String token = "";
            if (sBoolean) {
                SSLContext mySSLContext = SSLContext.getInstance("TLS");
                mySSLContext.init(null, trustManagers, null);
            }
            JSONObject params = new JSONObject();
            try {
                dbHelper = new DriverDbHelper(this);
                // The stored driver token is encrypted with StringCipher. That encrypted value is
                // what the handshake query below carries.
                token = dbHelper.queryDriverToken(null, null);
                token = StringCipher.encrypt(token);
                params.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            IO.Options opts = new IO.Options();
            // The token is sent as the token query parameter of the Socket.IO handshake.
            opts.query = "token=" + token;

            // IO.socket only builds the client and does not connect. A malformed server_url throws
            // URISyntaxException, which skips registration and connect, but the home fragment
            // below still loads.
            socket = IO.socket(this.getResources().getString(R.string.server_url), opts);

            // All event listeners are attached before connect is called, so events arriving as
            // soon as the connection opens are not missed.
            if (!socket.connected()) {
                socket.on("connect", connectListener)
                        .on("disconnect", disconnectListener)
                        .on("connect_error", connectErrorListener)
                        .on("authenticate_status", authStatusListener)
                        .on("response_vehicle_types", vehicleTypesListener)
                        .on("response_cities", citiesListener)
                        .on("response_loads", loadsListener)
                        .on("response_loads_single", loadSingleListener)
                        .on("load_stream", loadStreamListener)
                        .on("instant_load_stream", instantLoadStreamListener)
                        .on("response_my_loads", myLoadsListener)
                        .on("response_my_allbits", myAllBidsListener)
                        .on("response_notif", notifListener)
                        .on("response_bits", bitsListener)
                        .on("bit_stream", bitStreamListener)
                        .on("response_terms", termsListener)
                        .on("response_my_messages", myMessagesListener)
                        .on("notification", notificationListener)
                        .on("response_account_detail", accountDetailListener)
                        .on("response_my_withdrawals", myWithdrawalsListener)
                        .on("response_questions", questionsListener)
                        .on("response_my_tickets", myTicketsListener)
                        .on("response_my_info", myInfoListener)
                        .on("live_messages", liveMessagesListener)
                        .on("response_driver_public_profile", driverPublicProfileListener)
                        .on("response_member_public_profile", memberPublicProfileListener)
                        .on("response_member_private_info", memberPrivateInfoListener)
                        .on("response_sample_comments", sampleCommentsListener)
                        .on("response_bank_info", bankInfoListener)
                        .on("response_support_phone", supportPhoneListener)
                        .on("response_my_points", myPointsListener)
                        .on("response_app_ads", appAdsListener)
                        .on("response_driver_commission_free", commissionFreeListener)
                        .on("response_load_process_message", loadProcessMessageListener)
                        .on("response_my_action_required", myActionRequiredListener);
            }
            // Connecting is asynchronous; success and failure arrive through the connect and
            // connect_error listeners.
            socket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        // Loading first fragment with home layout
        HomeFragment fragment = new HomeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, fragment);
        transaction.commit();
        // Runs after vpnLayout is assigned, because a detected VPN makes that banner visible.
        detectVpn();

        // The source extra decides any follow-up to the home screen. The three checks are
        // independent ifs, but source holds one value, so at most one branch runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String source = getIntent().getExtras().getString("source");
            if (source != null) {
                // Sets LoadDetailFragment2's static mode fields and load id, then replaces the
                // home fragment just committed with a new detail fragment.
                if (source.equals("notif_load")) {
                    String loadId = extras.getString("load_id");
                    LoadDetailFragment2.fragmentMode = "notified_load_notification";
                    LoadDetailFragment2.notifiedLoadId = loadId;
                    LoadDetailFragment2.lastMode = "notified_load_notification";
                    LoadDetailFragment2 mrnFragment = new LoadDetailFragment2();
                    FragmentTransaction mrnFragmentTransaction = getSupportFragmentManager().beginTransaction();
                    mrnFragmentTransaction.replace(R.id.frame_layout_content, mrnFragment);
                    mrnFragmentTransaction.commit();
                }
                if (source.equals("instant_notif")) {
                    // Class.cast throws ClassCastException if the extra is of another type; a
                    // missing extra passes through as null.
                    PriorityComparator load = PriorityComparator.class.cast(getIntent().getSerializableExtra("load_model"));
                    // Bundle.getLong returns 0 when the time_out extra is missing.
                    long timeOut = getIntent().getExtras().getLong("time_out");
                    filterApplier.showInstantDialog(load, timeOut);
                }
                // LaunchNextScreenRunnable adds this source for a launch link. Instead of opening
                // a fragment directly, this branch requests the load by Custom_id, and the reply
                // arrives as "response_loads_single", which loadSingleListener handles. The
                // Socket.IO client buffers the emit until the connection opens.
                if (source.equals("notif_link")) {
                    String customId = getIntent().getExtras().getString("custom_id");
                    LoadDetailFragment2.fragmentMode = "notified_load_link_message";
                    LoadDetailFragment2.lastMode = "notified_load_link_message";
                    JSONObject loadParams = new JSONObject();
                    try {
                        loadParams.put("Custom_id", customId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    socket.emit("get_loads_single", loadParams);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.master_navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item is passed to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays the blink animation on HomeFragment's static unseen-message icon. A home fragment must
     * therefore have created that icon first.
     */
    void blinkMessageIcon() {
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        HomeFragment.messageUnseenIcon.startAnimation(zoomAnimation);
    }

}
