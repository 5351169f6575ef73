/*
 * Shows an optional confirmation message and, as soon as it is created, requests a token from
 * drivers/gettoken using the phone number and password passed as extras. Volley posts the JSON
 * body, and the reply and error go to Main2ResponseListener and Main2ErrorListener.
 */
package com.obnovan.bar.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends MainActivity {

    TextView confirmDetailView, tokenView;
    String phoneNumber, password;
    String tokenUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        confirmDetailView = findViewById(R.id.tv_confirm_detail);
        tokenView = findViewById(R.id.tv_token);

        tokenUrl = getResources().getString(R.string.server_url) + "drivers/gettoken";

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String confirm_detail = extras.getString("confirm_detail");
            // When the extra is absent, the text from the layout stays.
            if (confirm_detail != null)
                confirmDetailView.setText(confirm_detail);
            phoneNumber = extras.getString("phoneNumber");
            password = extras.getString("password");
        }

        // Runs even without extras; both fields are then null, put drops those keys, and the body
        // is {}.
        requestStoredToken();
    }

    private void requestStoredToken() {
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("username", phoneNumber);
            jsonParams.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, tokenUrl, jsonParams, new Main2ResponseListener(this), new Main2ErrorListener(this));

        Volley.newRequestQueue(Main2Activity.this).add(jsonObjectRequest);
    }
}
