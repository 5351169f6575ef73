/*
 * Splash screen that goes full screen, starts a shimmer animation, shows a version label and opens
 * DriverDbHelper. It records in hasCachedItems whether any cached drivers exist, schedules
 * LaunchNextScreenRunnable after 1800 ms, and on first run stores a default request filter. The
 * runnable is posted to the main looper, so it runs only after onCreate has returned, and by then
 * the filter insert is complete.
 */
package com.obnovan.bar.driver.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obnovan.bar.driver.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import app.data.favorite.RequestFilter;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MainActivity {

    TextView versionText;
    ShimmerFrameLayout shimmerLayout;

    List<CachedEntry> cachedItems = new ArrayList<>();
    DriverDbHelper database;

    Boolean hasCachedItems = false;


    public void enableImmersiveMode() {
        // setStatusBarColor exists only from API 21, so older devices keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            // The status bar colour takes effect only when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        enableImmersiveMode();

        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_frame_layout);
        shimmerLayout.startShimmer();
        versionText = (TextView) findViewById(R.id.tv_version_name);
        versionText.setText("version 1.49");

        database = new DriverDbHelper(this);

        cachedItems = database.queryDrivers(null, null);

        // hasCachedItems stays false for an empty result and becomes true with one or more rows.
        if (cachedItems.size() != 0) {
            hasCachedItems = true;
        }

        new Handler().postDelayed(
                new LaunchNextScreenRunnable(this),
                1800
        );

        List<RequestFilter> filteredRequests = database.queryLoadAnnouncements(null, null);

        // First run: store the default filter settings.
        if (filteredRequests.size() == 0) {
            // Defaults turn announcements and receive-all on and the vehicle, nearby, source and
            // destination filters off. Distance is stored as a string.
            RequestFilter filter = new RequestFilter();
            filter.setAnnouncement(1);
            filter.setReceiveAll(1);
            filter.setMyVehicle(0);
            filter.setAroundHere(0);
            filter.setMySource(0);
            filter.setMyDestination(0);
            filter.setDistance("۱۰");

            database.insertLoadAnnouncement(filter);

        }


    }


}
