/*
 * Handles clicks for InstallActivity by reading two of its flags. With choiceMade set it opens
 * EnterPhoneNumberActivity; with only enterAnyway set it swaps chooseLayout for incorrectLayout;
 * with neither it shows a message dialog holding the str_user_type string.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

class UserTypeClickListener implements View.OnClickListener {
        final InstallActivity installActivity;

        UserTypeClickListener(InstallActivity installActivity) {
            this.installActivity = installActivity;

        }

        @Override
        public void onClick(View view) {

            if (this.installActivity.choiceMade || this.installActivity.enterAnyway) {
                // choiceMade is checked first, so when both flags are true the phone screen opens
                // and the layouts stay unchanged.
                if (this.installActivity.choiceMade) {
                    Intent intent = new Intent(this.installActivity.getApplicationContext(), EnterPhoneNumberActivity.class);
                    this.installActivity.startActivity(intent);
                    return;
                }
                this.installActivity.chooseLayout.setVisibility(View.GONE);
                this.installActivity.incorrectLayout.setVisibility(View.VISIBLE);
                return;
            }
            new  CustomDialogManager(this.installActivity).showMessageDialog(this.installActivity.getResources().getString(R.string.str_user_type));
        }
    }
