/*
 * Signs an admin in by posting the username and userPassword fields as JSON to the
 * drivers/gettokenforadmins endpoint through Volley. Unlike driver login there is no automatic
 * login; only the login button's listener is wired in onCreate. AdminLoginTask, when executed,
 * shows a non-cancelable progress dialog and queues the request, whose reply and error go to
 * LoginAdminResponseListener and LoginAdminErrorListener. Both input fields use a bold font loaded
 * from assets.
 */
package com.obnovan.bar.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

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

public class LoginActivityAdmin extends MainActivity {

    EditText phoneInput, passwordInput;
    Button loginButton;
    String tokenUrl;
    String username, userPassword;
    ProgressDialog progressDialog;
    DriverDbHelper localStore;
    List<CachedEntry> pendingItems = new ArrayList<>();
    List<CachedEntry> cachedItems = new ArrayList<>();
    CustomDialogManager helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_admin);
        phoneInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_enter);
        // One bold typeface is loaded from assets and shared by both inputs.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        phoneInput.setTypeface(typeface);
        passwordInput.setTypeface(typeface);



        tokenUrl = getString(R.string.server_url) + "drivers/gettokenforadmins";
        // Update the security provider on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            installSecurityProvider(this);
        }

        // Puts the cursor after any text already in the phone field; with an empty field the
        // position is 0.
        phoneInput.setSelection(phoneInput.length());

        helper = new CustomDialogManager(this);

        loginButton.setOnClickListener(new LoginAdminClickListener(this));
    }

    /**
     * Failures are only printed, so login continues with the device's existing security provider.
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
     * As an inner class it stores its progress dialog on the activity's field.
     */
    @SuppressLint("StaticFieldLeak")
    class AdminLoginTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LoginActivityAdmin.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            requestAdminToken();

            return null;

        }
    }

    /**
     * Sends the fields exactly as they stand, so they must be filled before the task runs;
     * org.json's put with a null value removes that key, leaving it out of the body.
     */
    private void requestAdminToken() {
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("username", username);
            jsonParams.put("password", userPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is POST in Volley; the listeners receive this activity.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, tokenUrl, jsonParams, new LoginAdminResponseListener(this), new LoginAdminErrorListener(this));

        Volley.newRequestQueue(LoginActivityAdmin.this).add(jsonObjectRequest);
    }

}
