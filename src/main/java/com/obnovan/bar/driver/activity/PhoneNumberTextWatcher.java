/*
 * Keeps the continue button enabled, with the active background, only while the phone input passes
 * Validator.isMobileNumber. The check reruns on every text change; otherwise the button is
 * disabled and shows the inactive background.
 */
package com.obnovan.bar.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.Validator;

class PhoneNumberTextWatcher implements TextWatcher {

    final EnterPhoneNumberActivity activity;

    PhoneNumberTextWatcher(EnterPhoneNumberActivity enterPhoneNumberActivity) {
        activity = enterPhoneNumberActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The field text is read instead of charSequence. During onTextChanged both already hold
        // the new text, so each keystroke, paste or deletion is judged on the full current number.
        if (Validator.isMobileNumber(activity.phoneInput.getText().toString())) {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp));
            activity.continueButton.setEnabled(true);
        } else {
            activity.continueButton.setBackground(activity.getResources().getDrawable(R.drawable.v2_yellow_bg_10dp_inactive));
            activity.continueButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
