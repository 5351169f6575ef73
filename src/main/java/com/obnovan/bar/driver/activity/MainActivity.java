/*
 * Base activity for the screens here: it wraps each base context with ViewPump so view inflation
 * passes through its interceptors. Subclasses calling super.onCreate first inflate activity_main,
 * which their own setContentView then replaces.
 */
package com.obnovan.bar.driver.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.driver.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
