/*
 * Moves the intro ViewPager forward one page. On the last page, at index getCount() - 1 (index 2
 * of 3), it clears the start-slider preference and opens the next screen.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class IntroNextClickListener implements View.OnClickListener {
    final IntroSliderActivity activity;

    IntroNextClickListener(IntroSliderActivity introSliderActivity) {
        activity = introSliderActivity;
    }

    @Override
    public void onClick(View view) {
        int current = activity.viewPager.getCurrentItem();

        if (current == activity.viewPager.getAdapter().getCount() - 1) {
            activity.prefManager.setStartSlider(false);
            activity.openNextScreen();
        } else {
            activity.viewPager.setCurrentItem(current + 1);
        }
    }
}
