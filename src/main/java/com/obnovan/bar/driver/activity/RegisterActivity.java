/*
 * Driver sign-up screen. onCreate binds the phone and password fields and the buttons, builds the
 * signup endpoint from the server_url resource, asks for location and storage permissions, and
 * wires the click listeners. SignUpTask shows a non-cancelable progress dialog and then sends
 * mobile and password as a JSON body through Volley. RegisterResponseCallback and
 * RegisterErrorCallback handle the reply.
 */
package com.obnovan.bar.driver.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends MainActivity {

    public static AppCompatActivity instance;
    CustomDialogManager customDialog;
    ProgressDialog progressDialog;
    String mobile, password, repeatPassword, signUpUrl;
    /**
     * onRequestPermissionsResult matches this code to recognise the result of this screen's own
     * permission prompt.
     */
    final int permissionRequestCode = 1234;
    EditText phoneField, passwordField, repeatPasswordField;
    Button registerButton, loginButton;
    RelativeLayout downloadLayout;

    /**
     * Both permissions are requested together in one prompt whenever either of them is missing.
     */
    private void requestLocationAndStoragePermissions() {
        // The sum is non-zero unless both permissions are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }


    /**
     * Uses the mobile and password fields as they stand at call time, so they must be set first.
     * The method only queues the request, and the reply arrives later on the callbacks.
     */
    private void signUp() {

        JSONObject params = new JSONObject();

        // A JSONException here is only logged, so the request is still sent with whatever keys
        // were added.
        try {
            params.put("mobile", mobile);
            params.put("password", password);

        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST. Both callbacks are constructed with this activity.
        final JsonObjectRequest request = new JsonObjectRequest(1, signUpUrl, params, new RegisterResponseCallback(this), new RegisterErrorCallback(this));

        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        instance = this;

        phoneField = (EditText) findViewById(R.id.et_register_phone);
        passwordField = (EditText) findViewById(R.id.et_password);
        repeatPasswordField = (EditText) findViewById(R.id.et_repeat_password);
        registerButton = (Button) findViewById(R.id.btn_phone_register);
        loginButton = (Button) findViewById(R.id.btn_go_to_login);
        downloadLayout = (RelativeLayout) findViewById(R.id.rel_download);
        customDialog = new CustomDialogManager(this);

        // This is plain concatenation, so server_url needs a trailing slash: a base ending in "/"
        // becomes base + "drivers/signup".
        signUpUrl = getResources().getString(R.string.server_url) + "drivers/signup";

        requestLocationAndStoragePermissions();

        downloadLayout.setOnClickListener(new DownloadClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        loginButton.setOnClickListener(new RegisterToLoginListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Results are indexed only when at least two come back, matching the two permissions
        // requested.
        if (requestCode == permissionRequestCode && grantResults.length > 1) {
            int locationPermission = grantResults[0];
            int storagePermission = grantResults[1];
        }
    }

    class SignUpTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            // Volley sends the request asynchronously, so doInBackground returns as soon as the
            // request is queued.
            signUp();

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RegisterActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

}
