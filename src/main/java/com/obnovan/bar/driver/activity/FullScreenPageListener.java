/*
 * Forwards ViewPager page changes to the full-screen activity so its dot indicator follows the
 * selected page. Scroll progress and scroll-state events are ignored.
 */
package com.obnovan.bar.driver.activity;

import androidx.viewpager.widget.ViewPager;

class FullScreenPageListener implements ViewPager.OnPageChangeListener {
    final FullScreenActivity fullScreenActivity;

    FullScreenPageListener(FullScreenActivity fullScreenActivity) {
        this.fullScreenActivity = fullScreenActivity;
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based index of each newly selected page is passed straight to updateDots.
        this.fullScreenActivity.updateDots(position);
    }
}
