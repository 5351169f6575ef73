/*
 * Screen with a choose panel and an incorrect-choice panel, two choice layouts and two store
 * images. onCreate inflates the layout, stores the activity in the static instance field and finds
 * the views. It then applies the bold IRANSans font from assets to five text views and attaches a
 * separate click listener object to each tappable view. The back button first closes the
 * incorrect-choice panel and returns to the choose panel. Only when that panel is not visible does
 * Back leave the screen.
 */
package com.obnovan.bar.driver.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import androidx.appcompat.app.AppCompatActivity;

public class InstallActivity extends MainActivity {

    /**
     * Public static handle set in onCreate, so other classes can reach this activity. It keeps
     * pointing here until a later onCreate overwrites it.
     */
    public static AppCompatActivity instance;
    TextView firstText, thirdText, fifthText, sixthText , seventhText,
            nextText, enterAnywayText;
    LinearLayout driverLayout, userLayout;
    RelativeLayout chooseLayout, incorrectLayout;
    ImageView googlePlayImage, bazaarImage;
    boolean enterAnyway = false, choiceMade = false;

    @Override
    public void onBackPressed() {

        if (incorrectLayout.getVisibility() == View.VISIBLE) {

            incorrectLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
        } else {

            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        instance = this;

        chooseLayout = (RelativeLayout) findViewById(R.id.rel_choose);
        incorrectLayout = (RelativeLayout) findViewById(R.id.rel_incorrect_choice);
        driverLayout = (LinearLayout) findViewById(R.id.lin_driver);
        userLayout = (LinearLayout) findViewById(R.id.lin_user);
        firstText = (TextView) findViewById(R.id.tv_text1);
        thirdText = (TextView) findViewById(R.id.tv_text3);
        fifthText = (TextView) findViewById(R.id.tv_text5);
        sixthText = (TextView) findViewById(R.id.tv_text6);
        seventhText = (TextView) findViewById(R.id.tv_text7);
        googlePlayImage = (ImageView) findViewById(R.id.iv_google_play);
        bazaarImage = (ImageView) findViewById(R.id.iv_bazaar);
        nextText = (TextView) findViewById(R.id.tv_next);
        enterAnywayText = (TextView) findViewById(R.id.tv_enter_anyway);

        // The typeface is loaded once from assets and shared by all five text views.
        // createFromAsset throws if the font file is missing.
        Typeface iran_san = Typeface.createFromAsset(getAssets(),
                "fonts/IRANSans(FaNum)_Bold.ttf");
        firstText.setTypeface(iran_san);
        thirdText.setTypeface(iran_san);
        fifthText.setTypeface(iran_san);
        sixthText.setTypeface(iran_san);
        seventhText.setTypeface(iran_san);

        // Each listener receives this activity, so its handler can reach the activity's views and
        // fields.
        driverLayout.setOnClickListener(new FirstTabClickListener(this));
        userLayout.setOnClickListener(new SecondTabClickListener(this));
        googlePlayImage.setOnClickListener(new GooglePlayClickListener(this));
        bazaarImage.setOnClickListener(new BazaarClickListener(this));
        nextText.setOnClickListener(new UserTypeClickListener(this));
        enterAnywayText.setOnClickListener(new EnterPhoneClickListener(this));
    }
}
