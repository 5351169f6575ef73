/*
 * Signs a driver in by posting a username and password as JSON to the server's drivers/gettoken
 * endpoint through Volley. When started with a source extra it logs in at once, with no button
 * press: for "expiredToken" it first deletes all stored drivers, and for "fromSignUp" it sends the
 * phone number and password passed in. LoginTask shows a non-cancelable progress dialog and then
 * queues the request, whose reply and error go to LoginResponseListener and LoginErrorListener.
 * The login button and the forgot-password text get their own click listeners.
 */
package com.obnovan.bar.driver.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;

import java.util.ArrayList;
import java.util.List;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MainActivity {

    EditText usernameInput, passwordInput;
    Button loginButton;
    String tokenUrl;
    TextView forgotPasswordView;
    String phoneNumber, password;
    String username, userPassword;
    ProgressDialog progressDialog;
    DriverDbHelper localStore;
    List<CachedEntry> pendingItems = new ArrayList<>();
    List<CachedEntry> cachedItems = new ArrayList<>();
    String source = "";
    CustomDialogManager helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameInput = findViewById(R.id.et_login_user_name);
        passwordInput = findViewById(R.id.et_login_password);
        loginButton = findViewById(R.id.btn_enter);
        forgotPasswordView = findViewById(R.id.tv_forget_password);

        tokenUrl = getResources().getString(R.string.server_url) + "drivers/gettoken";

        // Update the security provider on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            installSecurityProvider(this);
        }


        helper = new CustomDialogManager(this);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // source is fromSignUp or expiredToken
            source = bundle.getString("source");
            phoneNumber = bundle.getString("phoneNumber");
            password = bundle.getString("password");

            // Auto-login runs only when a source extra exists; getString returns null for a
            // missing key and overwrites the empty default, so this check also keeps source.equals
            // in LoginTask from failing.
            if (source != null) {
                if (source.equals("expiredToken")) {
                    Log.i("expiredToken", "token was expired");

                    // Stored driver rows are cleared before a fresh token is requested.
                    DriverDbHelper driverDbHelper = new DriverDbHelper(LoginActivity.this);
                    driverDbHelper.deleteAllDrivers();
                }

                LoginActivity.LoginTask loginTask = new LoginActivity.LoginTask();
                loginTask.execute();
            }
        }

        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotPasswordView.setOnClickListener(new ForgetPasswordClickListener2(this));
    }

    /**
     * Failures are only printed, so the login request still goes out using whatever security
     * provider the device already has.
     */
    private void installSecurityProvider(AppCompatActivity activity) {
        try {
            ProviderInstaller.installIfNeeded(activity);
        } catch (GooglePlayServicesRepairableException |
                GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and writes the activity's fields directly, storing the progress dialog on the
     * activity.
     */
    class LoginTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(LoginActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
                // Only fromSignUp sends the extras; other sources pass empty strings, which
                // requestToken uses only while username and userPassword are still null.
                if(source.equals("fromSignUp")) {
                    requestToken(phoneNumber, password);
                }else{
                    requestToken("","");
                }
                // Volley sends the request on its own threads, so this returns once the request is
                // queued, not when the reply arrives.
                return null;

        }
    }

    private void requestToken(final String phone, final String password) {
        JSONObject jsonParams = new JSONObject();

        try {
            // Fields win over arguments and persist: a first call with ("", "") sets both to "",
            // and later calls keep sending "".
            if (username == null)
                username = phone;

            if (userPassword == null)
                userPassword = password;

            jsonParams.put("username", username);
            jsonParams.put("password", userPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is POST in Volley; both listeners receive this activity.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, tokenUrl, jsonParams, new LoginResponseListener(this), new LoginErrorListener(this));


        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

}
