/*
 * Toggles the driver option on InstallActivity's setup screen. A first tap outlines driverLayout,
 * sets choiceMade, clears enterAnyway and the userLayout outline, and lights up the next button. A
 * second tap removes the outline and dims the next button. Together with SecondTabClickListener,
 * this keeps at most one of choiceMade and enterAnyway true.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;

class FirstTabClickListener implements View.OnClickListener {
    final InstallActivity installActivity;

    FirstTabClickListener(final InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(final View view) {
        if (!installActivity.choiceMade) {
            installActivity.driverLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp_yellow_stroke));
            installActivity.choiceMade = true;
            installActivity.userLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp));
            installActivity.enterAnyway = false;
            installActivity.nextText.setBackground(installActivity.getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
        } else {
            installActivity.driverLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp));
            // userLayout and enterAnyway are left alone here because selecting the driver option
            // already cleared them.
            installActivity.choiceMade = false;
            installActivity.nextText.setBackground(installActivity.getResources().getDrawable(R.drawable.v2_dark_light_12dp));
        }
    }
}
