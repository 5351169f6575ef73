/*
 * Verification-code step of the driver login: shows a countdown and lets the driver type the code
 * or ask for a call, while listening for the code by SMS. onCreate reads the detail text and phone
 * number from the intent, starts the SMS retriever, builds the SMS receiver, disables the call
 * option and starts the countdown. onResume and onPause then register and unregister that
 * receiver. Listeners set verifyMode and code before running SendCodeTask, which picks the Volley
 * POST to send from verifyMode.
 */
package com.obnovan.bar.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.receiver.SmsReceiver;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterSentCodeActivity extends MainActivity {

    /**
     * The four digit views show minutes and seconds as separate tens and ones digits.
     */
    TextView driverTextView, detailTextView, minuteTensTextView, minuteOnesTextView, secondTensTextView, secondOnesTextView,
            colonTextView, getCodeTitleTextView;
    EditText sentCodeInput;
    LinearLayout countDownLayout;
    Button getCodeButton;
    RelativeLayout callLayout;

    String confirmUrl, sendCallUrl, phoneNumber, code;
    ProgressDialog progressDialog;
    CustomDialogManager dialogHelper;

    /**
     * Remaining countdown time in milliseconds, set to 60000 in onCreate.
     */
    long countDownMillis;
    Handler handler;
    Runnable r;

    /**
     * Picks the request in SendCodeTask, "code" or "call"; the initial empty value sends nothing.
     */
    String verifyMode = "";
    /**
     * Static reference to the latest created instance, reachable from other classes.
     */
    public static AppCompatActivity activity;

    private IntentFilter smsFilter;
    private SmsReceiver smsReceiver;
    DriverDbHelper dataStore;
    List<CachedEntry>  cachedItems = new ArrayList<>(), pendingItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_sent_code_v2);

        activity = this;

        driverTextView = (TextView) findViewById(R.id.tv_driver);
        detailTextView = (TextView) findViewById(R.id.tv_detail_from_server);
        minuteTensTextView = (TextView) findViewById(R.id.tv_count_down_minute_d);
        minuteOnesTextView = (TextView) findViewById(R.id.tv_count_down_minute_y);
        secondTensTextView = (TextView) findViewById(R.id.tv_count_down_second_d);
        secondOnesTextView = (TextView) findViewById(R.id.tv_count_down_second_y);
        colonTextView = (TextView) findViewById(R.id.tv_two_points);
        getCodeTitleTextView = (TextView)findViewById(R.id.tv_get_code_title);
        sentCodeInput = (EditText) findViewById(R.id.et_sent_code);
        countDownLayout = (LinearLayout) findViewById(R.id.lin_count_down);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        callLayout = (RelativeLayout) findViewById(R.id.rel_call);

        countDownMillis = 60000;// = 1 minute

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        driverTextView.setTypeface(tf);
        sentCodeInput.setTypeface(tf);
        getCodeTitleTextView.setTypeface(tf);

        confirmUrl = getResources().getString(R.string.server_url) + "drivers/login_confirm";
        sendCallUrl = getResources().getString(R.string.server_url) + "drivers/login_send_call";

        dialogHelper = new CustomDialogManager(this);

        Bundle extras = getIntent().getExtras();
        String detail;
        if (extras != null) {
            detail = extras.getString("strDetail");
            if (detail != null) {
                // The label keeps its layout text when no "strDetail" extra is given.
                detailTextView.setText(detail);
            }
            // Without extras phoneNumber stays null, and JSONObject.put then drops the "mobile"
            // key from both requests.
            phoneNumber = extras.getString("phoneNumber");
        }

        startSmsRetriever();

        // Must run in onCreate: onResume registers smsReceiver with smsFilter, and both are
        // assigned only here.
        registerSmsReceiver();

        // The call option starts disabled; nothing in this class enables it again.
        callLayout.setEnabled(false);

sentCodeInput.addTextChangedListener(new SentCodeTextWatcher(this));
        getCodeButton.setOnClickListener(new ResendCodeClickListener(this));
        callLayout.setOnClickListener(new CallClickListener(this));
        startCountDown();
    }

    /**
     * Only builds the filter and the receiver and sets the callback; registration happens in
     * onResume, to pair with the unregister in onPause.
     */
    private void registerSmsReceiver() {
        smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        smsReceiver = new SmsReceiver();
        smsReceiver.setCallback(new SmsCodeListener(this));
    }

    private void startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    /**
     * POSTs mobile and the typed code to login_confirm; after a JSONException the partly filled
     * body is still sent.
     */
    private void sendCodeVerification() {
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", phoneNumber);
            params.put("code", code );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest sendCodeVerification = new JsonObjectRequest(1, confirmUrl, params,
                new EnterSentCodeResponseListener(this), new EnterSentCodeErrorListener(this));
        Volley.newRequestQueue(this).add(sendCodeVerification);
    }

    /**
     * POSTs only the mobile number to login_send_call; replies go to the SentCode listeners.
     */
    private void requestCall() {

        JSONObject params = new JSONObject();
        try {
            params.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest getCallRequest = new JsonObjectRequest(1, sendCallUrl, params,
                new SentCodeResponseListener(this), new SentCodeErrorListener(this));

        Volley.newRequestQueue(this).add(getCallRequest);

    }

    /**
     * Each call makes a new Handler and CountdownRunnable, replaces the fields, and posts the
     * first tick one second later; runnables posted earlier are not removed here.
     */
    public void startCountDown() {
        handler = new Handler();
        r = new CountdownRunnable(this);
        handler.postDelayed(r, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so the receiver is registered only while the
        // activity is in the foreground.
        unregisterReceiver(smsReceiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(smsReceiver, smsFilter);
    }

    @SuppressLint("StaticFieldLeak")
    class SendCodeTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterSentCodeActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            if (verifyMode.equals("code")) {
                sendCodeVerification();
            } else if (verifyMode.equals("call")) {
                requestCall();
            }
            return null;
        }
    }



}
