/*
 * Install screen variant built on activity_install_old. onCreate records the activity in the
 * static instance field and finds six text views, two store images, a next text and a driver
 * layout. It applies the bold IRANSans font and attaches click handlers to the store images, the
 * next text and the driver layout.
 */
package com.obnovan.bar.driver.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import androidx.appcompat.app.AppCompatActivity;

public class InstallActivityOld extends MainActivity {

    /**
     * Static reference set in onCreate; it is separate from InstallActivity.instance.
     */
    public static AppCompatActivity instance;
    TextView firstText, secondText, thirdText, fourthText, fifthText, sixthText,
            nextText;
    RelativeLayout driverLayout;
    ImageView googlePlayImage, bazaarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_old);

        instance = this;

        firstText = (TextView) findViewById(R.id.tv_text1);
        secondText = (TextView) findViewById(R.id.tv_text2);
        thirdText = (TextView) findViewById(R.id.tv_text3);
        fourthText = (TextView) findViewById(R.id.tv_text4);
        fifthText = (TextView) findViewById(R.id.tv_text5);
        sixthText = (TextView) findViewById(R.id.tv_text6);
        googlePlayImage = (ImageView) findViewById(R.id.iv_google_play);
        bazaarImage = (ImageView) findViewById(R.id.iv_bazaar);
        nextText = (TextView) findViewById(R.id.tv_next);
        driverLayout = (RelativeLayout) findViewById(R.id.rel_driver);

        Typeface iran_san = Typeface.createFromAsset(getAssets(),
                "fonts/IRANSans(FaNum)_Bold.ttf");
        // Only four of the six text views get the bold font; fourthText and sixthText keep the
        // typeface set by the layout.
        firstText.setTypeface(iran_san);
        secondText.setTypeface(iran_san);
        thirdText.setTypeface(iran_san);
        fifthText.setTypeface(iran_san);

        googlePlayImage.setOnClickListener(new OldGooglePlayClickListener(this));
        bazaarImage.setOnClickListener(new OldBazaarClickListener(this));
        nextText.setOnClickListener(new InstallPhoneClickListener(this));
        driverLayout.setOnClickListener(new InstallPhoneTapListener(this));
    }
}
