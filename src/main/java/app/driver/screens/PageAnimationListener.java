/*
 * Tracks the wallet pager's selected page. It sets the fragment's tabIndex and slides
 * backgroundLayout toward the chosen side; the scroll callbacks do nothing.
 */
package app.driver.screens;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.driver.R;

class PageAnimationListener implements ViewPager.OnPageChangeListener {
    final WalletFragment fragment;

    PageAnimationListener(WalletFragment instance) { fragment = instance; }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Animation animation;
        // Only page 0 counts as the first tab; any other position, for example 2, sets tabIndex to
        // 1 and plays the right-side animation.
        if (position==0) {
            fragment.tabIndex=0;
            animation = AnimationUtils.loadAnimation(fragment.getContext(),
                    R.anim.center_to_left1);
        }
        else {
            fragment.tabIndex=1;
            animation = AnimationUtils.loadAnimation(fragment.getContext(),
                    R.anim.center_to_right1);
        }
        fragment.backgroundLayout.startAnimation(animation);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
