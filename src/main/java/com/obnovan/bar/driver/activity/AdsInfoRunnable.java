/*
 * Turns an ads payload into the home screen's image pager. StaticDataLoader parses the first
 * argument's text, and the image path of each parsed ad is copied into a fresh HomeFragment list.
 * A new pager adapter is built from that list, stored on the activity's driverProfile field and
 * attached to the shared pager.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;

import app.driver.screens.HomeFragment;

import com.obnovan.bar.driver.javaClass.AdsPagerAdapter;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

class AdsInfoRunnable implements Runnable {

    final AdsEventListener listener;
    final Object[] args;

    AdsInfoRunnable(AdsEventListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        Log.i("_app_ads", args[0].toString());
        StaticDataLoader.loadAds(args[0].toString());
        HomeFragment.adsImagePaths = new ArrayList<>();
        try {
            // If reading the ads throws, the paths gathered so far are kept, and the pager is
            // still built from them below.
            for (int i = 0; i < StaticDataLoader.ads.size(); i++) {
                HomeFragment.adsImagePaths.add(StaticDataLoader.ads.get(i).getImagePath());
            }
        } catch (Exception e) {
            Log.i("_catch", "عدم ارتباط با سرور");
        }
        listener.navigation.driverProfile = new AdsPagerAdapter(listener.navigation, HomeFragment.adsImagePaths);
        HomeFragment.adsPager.setAdapter(listener.navigation.driverProfile);
        // The pager auto-scrolls every 5000 ms unless there is exactly one image, so a single
        // image stays still.
        if (HomeFragment.adsImagePaths.size() != 1)
            HomeFragment.adsPager.setAutoScroll(5000);
    }
}
