/*
 * Validates the referral form on click and starts SendReferNumberTask when vehicle and survey are
 * both filled and the referral entry is empty, a valid mobile number or a code of valid length.
 * Otherwise it marks the referral input with an error, or shows a dialog and outlines each empty
 * field in red.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.Validator;

class ReferNumberSubmitListener implements View.OnClickListener {

    final EnterReferNumberActivity activity;

    ReferNumberSubmitListener(EnterReferNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.referralMobile = activity.referralMobileInput.getText().toString().trim();
        activity.vehicleText = EnterReferNumberActivity.vehicleTextView.getText().toString().trim();
        activity.surveyText = EnterReferNumberActivity.surveyTextView.getText().toString().trim();

        // The referral entry is optional: an empty one is sent without any check.
        if (Validator.isNotEmpty(activity.vehicleText) && Validator.isNotEmpty(activity.surveyText)) {
            if(activity.referralMobile.isEmpty()){
                activity.new SendReferNumberTask().execute();
            }else {
                // Text starting with 09 is checked as a mobile number; any other text, such as a
                // code, is checked only with Validator.isValidLength.
                if (activity.referralMobile.startsWith("09")) {
                    if (Validator.isMobileNumber(activity.referralMobile)) {
                        activity.new SendReferNumberTask().execute();
                    } else {
                        activity.referralMobileInput.setError("شماره موبایل اشتباه است");
                        activity.referralMobileInput.requestFocus();
                    }
                }else{
                    if (Validator.isValidLength(activity.referralMobile)) {
                        activity.new SendReferNumberTask().execute();
                    } else {
                        activity.referralMobileInput.setError("کد وارد شده اشتباه است");
                        activity.referralMobileInput.requestFocus();
                    }
                }
            }

        }else {
            activity.dialogHelper.showMessage("لطفاً موارد پرنشده را وارد نمائید .");
            // Only the fields found empty get the red outline; a filled field keeps its current
            // background.
            if(activity.vehicleText.isEmpty()){
                EnterReferNumberActivity.vehicleTextView.setBackground(
                        activity.getResources().getDrawable(R.drawable.v2_white_8dp_10_red_stroke));
            }
            if(activity.surveyText.isEmpty()){
                EnterReferNumberActivity.surveyTextView.setBackground(
                        activity.getResources().getDrawable(R.drawable.v2_white_8dp_10_red_stroke));
            }


        }
    }
}
