/*
 * Toggles the bank-info dialog between two settlement tabs by flipping the static counter between
 * 0 and 1. Counter 1 slides the tab layout left, swaps the two tab label colors and shows the
 * favorite clearing view. Counter 0 slides it right and shows the interval radio group instead.
 * BankInfoSubmitListener reads the same counter as the type it sends.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class TabToggleAltClickListener implements View.OnClickListener {
    final CustomDialogManager owner;
    TabToggleAltClickListener(CustomDialogManager owner) { this.owner = owner; }
    @Override public void onClick(View v) {
        // Any counter value other than 0 is treated like 1 and reset to 0.
        if (CustomDialogManager.counter == 0) {
            CustomDialogManager.counter = 1;
            Animation slide_to_left = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_left1);
            CustomDialogManager.clearingLayout.startAnimation(slide_to_left);
            CustomDialogManager.autoClearingView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_light_white));
            CustomDialogManager.favoriteView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_dark));
            // INVISIBLE rather than GONE keeps the hidden view's space, so the layout does not
            // shift between tabs.
            CustomDialogManager.clearingGroup.setVisibility(View.INVISIBLE);
            CustomDialogManager.favoriteClearingView.setVisibility(View.VISIBLE);
        } else {
            CustomDialogManager.counter = 0;
            Animation slide_to_right = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_right1);
            CustomDialogManager.clearingLayout.startAnimation(slide_to_right);
            CustomDialogManager.autoClearingView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_dark));
            CustomDialogManager.favoriteView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_light_white));
            CustomDialogManager.clearingGroup.setVisibility(View.VISIBLE);
            CustomDialogManager.favoriteClearingView.setVisibility(View.INVISIBLE);
        }
    }
}
