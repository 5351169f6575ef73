/*
 * Flips the static counter between 0 and 1 to switch the bank-info dialog between its interval and
 * favorite settlement tabs. Each switch slides the tab layout, swaps the label colors and shows
 * one panel while hiding the other. The counter it leaves behind becomes the type that
 * BankInfoSubmitListener sends, and also decides whether an interval is included.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovan.bar.driver.R;

class TabToggleClickListener implements View.OnClickListener {
    final CustomDialogManager owner;

    TabToggleClickListener(CustomDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any counter value other than 0 takes the else branch and resets it to 0.
        if (CustomDialogManager.counter == 0) {
            CustomDialogManager.counter = 1;
            Animation slide_to_left = AnimationUtils.loadAnimation(owner.getContext(), R.anim.center_to_left1);
            CustomDialogManager.clearingLayout.startAnimation(slide_to_left);
            CustomDialogManager.autoClearingView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_light_white));
            CustomDialogManager.favoriteView.setTextColor(owner.getContext().getResources().getColor(R.color.txt_dark));
            // Hidden with INVISIBLE, not GONE, so the panel keeps its space and the layout stays
            // put when switching.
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
