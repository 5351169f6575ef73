/*
 * Login screen where a driver enters a phone number and either asks for a login code or requests a
 * support call. onCreate binds views, builds two endpoint URLs from server_url, deletes stored
 * drivers when launched with source "expiredToken", and attaches listeners from sibling classes.
 * RequestTask shows a blocking progress dialog. It then queues one of two Volley POST requests,
 * chosen by the action field, and the reply goes to the listener objects built with this activity.
 */
package com.obnovan.bar.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.favorite.DriverDbHelper;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterPhoneNumberActivity extends MainActivity {

    /**
     * Holds the most recently created instance; set in onCreate.
     */
    public static AppCompatActivity instance;

    /**
     * Same code that onRequestPermissionsResult compares against.
     */
    final int requestCode = 1234;
    /**
     * action selects what RequestTask sends: "code" queues the login request and "call" the
     * support request, while any other value, including the empty default, sends nothing. mobile
     * is the number placed in the login body.
     */
    String loginUrl, callSupportUrl, action = "", mobile;
    EditText phoneInput;
    TextView driverText, alertText;
    Button continueButton, callButton;
    CustomDialogManager dialogHelper;
    ProgressDialog progressDialog;
    LinearLayout alertLayout;
    ImageView logoView;
    /**
     * Tap counter starting at zero, shared with the logo's FiveTapClickListener and with
     * clickResetHandler, both built from this activity.
     */
    int clickCount = 0;

    @SuppressLint("HandlerLeak")
    Handler clickResetHandler = new ClickCountResetHandler(this);

    /**
     * Asks Google Play services to update the security provider. Both failure types are printed
     * and ignored, so the screen still opens.
     */
    private void installSecurityProvider(final AppCompatActivity context) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (final GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a body holding the mobile number and a client_information object with app version and
     * device details, then posts it to loginUrl. JSON errors are only printed, so a partly filled
     * object can still be sent.
     */
    private void requestLoginCode() {
        JSONObject json_client_Information = new JSONObject();
        try {
            json_client_Information.put("type", "android");
            json_client_Information.put("version_code", 33);
            json_client_Information.put("version_name", "1.49");
            json_client_Information.put("API_level", Build.VERSION.SDK_INT);
            json_client_Information.put("android_version", Build.VERSION.RELEASE);
            json_client_Information.put("model", Build.MODEL);
            json_client_Information.put("manufacture", Build.MANUFACTURER);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        JSONObject json_object_phone = new JSONObject();
        try {
            json_object_phone.put("mobile", this.mobile);
            json_object_phone.put("client_information", json_client_Information);
            Log.i("_json_object_phone", json_object_phone.toString());
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is POST; both listeners receive this activity so they can reach its dialogs and
        // fields.
        final JsonObjectRequest jsonRequest = new JsonObjectRequest(
            1,
            this.loginUrl,
            json_object_phone,
            new EnterPhoneNumberResponseListener(this),
            new EnterPhoneNumberErrorListener(this)
        );

        // A new request queue is created on every call.
        Volley.newRequestQueue(this).add(jsonRequest);
    }

    /**
     * Posts with no body to callSupportUrl; the reply goes to CallCenterResponseListener or
     * PhoneRequestErrorListener.
     */
    private void requestCallSupport() {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                1,
                this.callSupportUrl,
                null,
                new CallCenterResponseListener(this),
                new PhoneRequestErrorListener(this)
        );
        Volley.newRequestQueue(this).add(jsonRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number_v2);
        EnterPhoneNumberActivity.instance = this;

        driverText = (TextView) this.findViewById(R.id.tv_driver);
        phoneInput = (EditText) this.findViewById(R.id.et_phone);
        alertLayout = (LinearLayout) this.findViewById(R.id.lin_alert_download);
        alertText = (TextView) this.alertLayout.findViewById(R.id.tv_alert);
        callButton = (Button) this.findViewById(R.id.btn_call);
        continueButton = (Button) this.findViewById(R.id.btn_continue);
        logoView = (ImageView) this.findViewById(R.id.iv_logo);

        alertText.setText(getResources().getString(R.string.tv_alert_download));

        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        driverText.setTypeface(typeface);
        this.phoneInput.setTypeface(typeface);

        // server_url is joined directly to the path, so a value ending in "/" gives
        // ".../drivers/login"; a value without the slash would run the two together.
        this.loginUrl = this.getString(R.string.server_url) + "drivers/login";
        this.callSupportUrl = this.getString(R.string.server_url) + "drivers/login_call_support";

        // Only devices below Lollipop get the provider update.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.installSecurityProvider(this);
        }

        //Token expired->removes all the drivers from database
        Bundle bundle = this.getIntent().getExtras();
        // getExtras is null when the intent has no extras, and then the expired-token cleanup is
        // skipped. TokenExpiredRunnable sets source to "expiredToken".
        if (bundle != null) {
            String source = bundle.getString("source");
            if (source != null && source.equals("expiredToken")) {
                Log.i("expiredToken", "token was expired");
                DriverDbHelper dbHelper = new DriverDbHelper(this);
                dbHelper.deleteAllDrivers();
            }
        }

        // Continue starts disabled, and the cursor moves to the end of any text already in the
        // field.
        this.continueButton.setEnabled(false);
        this.phoneInput.setSelection(this.phoneInput.length());
        this.dialogHelper = new CustomDialogManager(this);

        // Each listener gets this activity so it can read and change the fields above.
        logoView.setOnClickListener(new FiveTapClickListener(this));
        alertLayout.setOnClickListener(new AlertLayoutClickListener(this));
        this.phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(this));
        continueButton.setOnClickListener(new SendCodeClickListener(this));
        callButton.setOnClickListener(new EnterPhoneNumberClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code == 1234) {
            int firstResult = grantResults[0];
            int secondResult = grantResults[1];
        }
    }

    /**
     * Inner class so it can read action and assign progressDialog on the enclosing activity.
     */
    @SuppressLint("StaticFieldLeak")
    class RequestTask extends AsyncTask<String, String, String> {

        /**
         * The dialog cannot be cancelled by the user, so it stays until code dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterPhoneNumberActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(EnterPhoneNumberActivity.this.getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * This step only queues the Volley request; the reply arrives later through the listeners,
         * and the task result is always null.
         */
        @Override
        protected String doInBackground(String... params) {
            if (EnterPhoneNumberActivity.this.action.equals("code"))
                requestLoginCode();
            else if (EnterPhoneNumberActivity.this.action.equals("call"))
                requestCallSupport();
            return null;
        }
    }
}
