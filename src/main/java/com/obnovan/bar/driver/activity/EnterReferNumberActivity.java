/*
 * Screen where a new driver enters a referral mobile number, picks a vehicle type and survey
 * answers, then submits them. onCreate reads the token from the launching intent, fires two Volley
 * GETs for the referral text and the vehicle types, and wires the click listeners. The submit path
 * runs SendReferNumberTask, whose background step calls sendReferNumber to POST everything. The
 * vehicle and survey choices reach that request through static fields (vehicleId here,
 * SurveyAdapter.selectedSurveys), not through parameters.
 */
package com.obnovan.bar.driver.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.adapter.SurveyAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterReferNumberActivity extends MainActivity {

    TextView driverTextView;
    /**
     * Static, so they hold the views of whichever instance ran onCreate last and can be reached
     * without an instance.
     */
    public static TextView surveyTextView, vehicleTextView;
    EditText referralMobileInput;
    Button enterButton;

    String referTextUrl, setReferUrl, vehicleTypesUrl, token, vehicleText, surveyText;
    String referralMobile;
    /**
     * Read by sendReferNumber as vehicle_id; nothing in this class assigns it.
     */
    public static String vehicleId;

    ProgressDialog progressDialog;
    CustomDialogManager dialogHelper;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_refer_number_v2);

        driverTextView = (TextView) findViewById(R.id.tv_driver);
        surveyTextView = (TextView) findViewById(R.id.tv_survey);
        referralMobileInput = (EditText) findViewById(R.id.et_referral_mobile);

        enterButton = (Button) findViewById(R.id.btn_enter);
        vehicleTextView = (TextView) findViewById(R.id.tv_vehicle);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        driverTextView.setTypeface(tf);

        // All three endpoints share the server_url string resource as their base.
        referTextUrl = getResources().getString(R.string.server_url) + "drivers/refertext";
        setReferUrl = getResources().getString(R.string.server_url) + "drivers/newuser_set_refer";
        vehicleTypesUrl = getResources().getString(R.string.server_url) + "drivers/get_vehicle_types";

        dialogHelper = new CustomDialogManager(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without the "strToken" extra the token stays null, and JSONObject.put then leaves
            // the "token" key out of the body.
            token = extras.getString("strToken");
        }

        // Method 0 is Volley's GET; each request here gets its own new request queue.
        JsonObjectRequest getReferData = new JsonObjectRequest(0, referTextUrl, null,
                new ReferNumberResponseListener(this), new ReferNumberErrorListener(this));
        Volley.newRequestQueue(this).add(getReferData);

        JsonObjectRequest getVehicleData = new JsonObjectRequest(0, vehicleTypesUrl, null,
                new VehicleResponseListener(this), new ReferNumberFailureListener(this));
        Volley.newRequestQueue(this).add(getVehicleData);

        vehicleTextView.setOnClickListener(new ReferNumberRefreshClickListener(this));
        surveyTextView.setOnClickListener(new ReferNumberClickListener(this));
        enterButton.setOnClickListener(new ReferNumberSubmitListener(this));
    }

    private void sendReferNumber() {
        JSONObject jsonParams = new JSONObject();
        try {
            // A null referralMobile or vehicleId makes put drop that key instead of sending a
            // null.
            jsonParams.put("referral_mobile", referralMobile);
            jsonParams.put("vehicle_id", vehicleId);

            JSONArray jsonArray = new JSONArray();

            // Each selected entry becomes an object keyed "item": selections a and b give
            // "survey": [{"item":a},{"item":b}], and no selection gives an empty array.
            for (int i = 0; i < SurveyAdapter.selectedSurveys.size(); i++) {

                JSONObject params = new JSONObject();
                params.put("item", SurveyAdapter.selectedSurveys.get(i));
                jsonArray.put(params);

            }
            jsonParams.put("survey", jsonArray);
            jsonParams.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Method 1 is Volley's POST; the reply is handled only by the two listeners, nothing is
        // returned here.
        JsonObjectRequest sendReferNumber = new JsonObjectRequest(1, setReferUrl, jsonParams,
                new ReferNumberResponseListener2(this),new ReferNumberErrorListener2(this));
        Volley.newRequestQueue(this).add(sendReferNumber);
    }

    @SuppressLint("StaticFieldLeak")
    class SendReferNumberTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EnterReferNumberActivity.this, R.style.progress_dialog);
            progressDialog.setMessage(getResources().getString(R.string.str_progress_bar_dialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            sendReferNumber();
            return null;
        }
    }
}
