/*
 * Same page flip as ToggleSlideButtonClick, on the same WalletFragment fields, but keyed on
 * tabIndex == 1.
 */
package app.driver.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class ToggleSlideClick implements View.OnClickListener {

    final WalletFragment outer;

    ToggleSlideClick(WalletFragment refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        // Only 1 leads to page 0; any other value moves to page 1, so the two listeners differ
        // only for values other than 0 and 1.
        if(outer.tabIndex == 1){
            outer.tabIndex = 0;
            Animation toggleSlideRightAnim = AnimationUtils.loadAnimation(outer.getContext(), R.anim.center_to_left1);
            outer.backgroundLayout.startAnimation(toggleSlideRightAnim);
            outer.viewPager.setCurrentItem(0);
        }else{
            outer.tabIndex = 1;
            Animation toggleSlideLeftAnim = AnimationUtils.loadAnimation(outer.getContext(), R.anim.center_to_right1);
            outer.backgroundLayout.startAnimation(toggleSlideLeftAnim);
            outer.viewPager.setCurrentItem(1);
        }
    }
}
