/*
 * Password recovery in two steps: the driver enters a mobile number to get a temporary password,
 * then enters it with a new password to reset. The mode field, set by the click listeners, tells
 * SubmitPasswordTask which Volley POST to send. "register" posts to forgotpassword and "enter"
 * posts to resetpassword, each with its own response listeners. The reset fields sit in a layout
 * that starts hidden.
 */
package com.obnovan.bar.driver.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends MainActivity {

    EditText phoneInput, sentPasswordInput, newPasswordInput, repeatPasswordInput;
    Button registerButton, enterButton;
    LinearLayout resetPasswordLayout;

    String registerUrl, resetUrl, mobile, tempPassword, newPassword, repeatPassword;
    ProgressDialog progressDialog;
    CustomDialogManager dialogHelper;

    /**
     * Static reference to the last created instance, reachable from other classes.
     */
    public static AppCompatActivity activity;

    /**
     * Empty until a listener sets it; SubmitPasswordTask sends nothing for an empty or unknown
     * mode.
     */
    String mode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        activity = this;

        phoneInput = (EditText) findViewById(R.id.et_phone);
        sentPasswordInput = (EditText) findViewById(R.id.et_sent_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        repeatPasswordInput = (EditText) findViewById(R.id.et_new_password_repeat);
        registerButton = (Button) findViewById(R.id.btn_phone_register);
        enterButton = (Button) findViewById(R.id.btn_enter);
        resetPasswordLayout = (LinearLayout) findViewById(R.id.lin_reset_pass);

        // Starts hidden; nothing in this class shows it again.
        resetPasswordLayout.setVisibility(View.GONE);

        registerUrl = getResources().getString(R.string.server_url) + "drivers/forgotpassword";
        resetUrl = getResources().getString(R.string.server_url) + "drivers/resetpassword";

        dialogHelper = new CustomDialogManager(this);

        registerButton.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    /**
     * Step one: POSTs the trimmed mobile number to forgotpassword.
     */
    private void sendRegisterRequest() {
        JSONObject params = new JSONObject();

        try {
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest sendUserInfo = new JsonObjectRequest(1, registerUrl, params,
                new ForgetPasswordResponseListener(this), new ForgetPasswordErrorListener(this));
        Volley.newRequestQueue(this).add(sendUserInfo);
    }

    /**
     * Step two: POSTs the mobile, the temporary password and the new password; repeatPassword is
     * not sent.
     */
    private void sendResetRequest() {
        JSONObject params = new JSONObject();

        try {
            params.put("mobile", mobile);
            params.put("temp_pass", tempPassword);
            params.put("new_password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest sendUserInfo = new JsonObjectRequest(1, resetUrl, params,
                new ForgetPasswordResultListener(this), new ForgetPasswordFailureListener(this));
        Volley.newRequestQueue(this).add(sendUserInfo);
    }


    /**
     * Shows a non-cancelable progress dialog on the UI thread, then only enqueues the chosen
     * request in the background; nothing here dismisses the dialog.
     */
    class SubmitPasswordTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ForgetPasswordActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            if (mode.equals("register")) {
                sendRegisterRequest();
            } else if (mode.equals("enter")) {
                sendResetRequest();
            }
            return null;
        }
    }
}
