/*
 * Skip handler that opens the next screen directly, without clearing the start-slider flag that
 * the last-page Next click clears.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class IntroSkipClickListener implements View.OnClickListener {
    final IntroSliderActivity activity;

    IntroSkipClickListener(IntroSliderActivity introSliderActivity) {
        activity = introSliderActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openNextScreen();
    }
}
