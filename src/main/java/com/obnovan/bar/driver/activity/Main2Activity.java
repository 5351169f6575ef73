package com.obnovan.bar.driver.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

/**
 * Shows the confirmation text and requests a token right away with the phone and password from the
 * extras.
 */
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
            if (confirm_detail != null)
                confirmDetailView.setText(confirm_detail);
            phoneNumber = extras.getString("phoneNumber");
            password = extras.getString("password");
        }

        // Runs even without extras, and then both credentials are sent as null.
        requestStoredToken();
    }

    private void requestStoredToken() {
        h.a.d_2 jsonParams = new h.a.d_2();

        try {
            jsonParams.a("username", phoneNumber);
            jsonParams.a("password", password);
        } catch (h.a.b_2 e) {
            e.printStackTrace();
        }

        c.a.a.a.l jsonObjectRequest = new c.a.a.a.l(1, tokenUrl, jsonParams, new Main2ResponseListener(this), new Main2ErrorListener(this));

        c.a.a.a.o.a(Main2Activity.this).a(jsonObjectRequest);
    }
}
