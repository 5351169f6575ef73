/*
 * Application startup. It installs a ViewPump Calligraphy interceptor, so inflated text uses the
 * default font asset unless a view sets the fontPath attribute. It then logs every string returned
 * by AppSignatureHelper.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Application;
import android.util.Log;

import com.obnovan.bar.driver.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class MyApp extends Application {
    public static String lastSmsSender;
    @Override
    public void onCreate() {
        super.onCreate();

        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSans(FaNum).ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));

        ViewPump.init(builder.build());

        // Each pass overwrites lastSmsSender, so it ends with the last string returned, or stays
        // null when there are none.
        for (String s : new AppSignatureHelper(this).getAppSignatures()) {
            Log.i("_sms_catcher", "onCreate: " + s);
            lastSmsSender = s;
        }
    }
}
