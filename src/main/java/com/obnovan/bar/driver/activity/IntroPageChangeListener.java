package com.obnovan.bar.driver.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the intro's skip, arrow and button label in step with the selected page.
 */
class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntroSliderActivity activity;

    IntroPageChangeListener(IntroSliderActivity introSliderActivity) {
        activity = introSliderActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.addDots(i);

        // The last index is getCount() - 1, the same test IntroNextClickListener uses, so keep the two in
        // step. On that page, skip and the arrow hide and the button shows the login label.
        if(i == activity.viewPager.getAdapter().getCount() - 1){
            activity.skipText.setVisibility(View.GONE);
            activity.nextImage.setVisibility(View.GONE);
            activity.nextText.setText("ورود");
        }else{
            activity.skipText.setVisibility(View.VISIBLE);
            activity.nextImage.setVisibility(View.VISIBLE);
            activity.nextText.setText("بعدی");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
