/*
 * Mirrors FirstTabClickListener for the user option on InstallActivity. A first tap outlines
 * userLayout, sets enterAnyway, clears choiceMade and the driver outline, and lights up the next
 * button. A second tap removes the outline, clears enterAnyway and dims the next button.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;

class SecondTabClickListener implements View.OnClickListener {
    final InstallActivity installActivity;

    SecondTabClickListener(final InstallActivity installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public void onClick(final View view) {
        if (!installActivity.enterAnyway) {
            installActivity.userLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp_yellow_stroke));
            installActivity.enterAnyway = true;
            installActivity.driverLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp));
            installActivity.choiceMade = false;
            installActivity.nextText.setBackground(installActivity.getResources().getDrawable(R.drawable.v2_yellow_bg_12dp));
        } else {
            installActivity.userLayout.setBackground(installActivity.getResources()
                    .getDrawable(R.drawable.v2_dark_light_18dp));
            // driverLayout and choiceMade need no reset here because selecting this option already
            // cleared them, so the next button dims with nothing chosen.
            installActivity.enterAnyway = false;
            installActivity.nextText.setBackground(installActivity.getResources().getDrawable(R.drawable.v2_dark_light_12dp));
        }
    }
}
