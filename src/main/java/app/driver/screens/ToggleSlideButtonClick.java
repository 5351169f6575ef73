/*
 * Flips WalletFragment between its two pages, changing tabIndex, the background slide animation
 * and the ViewPager page together.
 */
package app.driver.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class ToggleSlideButtonClick implements View.OnClickListener {

    final WalletFragment finalWalletFragment;

    ToggleSlideButtonClick(WalletFragment ext){ finalWalletFragment = ext; }

    @Override
    public void onClick(View v) {
        // Only 0 leads to page 1; any other tabIndex value is reset to 0.
        if(finalWalletFragment.tabIndex == 0){
            finalWalletFragment.tabIndex = 1;
            Animation toggleSlideLeftAnim = AnimationUtils.loadAnimation(finalWalletFragment.getContext(), R.anim.center_to_right1);
            // The animation direction matches the target page: center_to_right1 for page 1,
            // center_to_left1 for page 0.
            finalWalletFragment.backgroundLayout.startAnimation(toggleSlideLeftAnim);
            finalWalletFragment.viewPager.setCurrentItem(1);
        }else{
            finalWalletFragment.tabIndex = 0;
            Animation toggleSlideRightAnim = AnimationUtils.loadAnimation(finalWalletFragment.getContext(), R.anim.center_to_left1);
            finalWalletFragment.backgroundLayout.startAnimation(toggleSlideRightAnim);
            finalWalletFragment.viewPager.setCurrentItem(0);
        }
    }
}
