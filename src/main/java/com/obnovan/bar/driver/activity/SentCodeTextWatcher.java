/*
 * Watches the code input and, on each change that leaves text accepted by
 * Validator.isValidPassword, stores it as the activity's code, sets verifyMode to code and starts
 * SendCodeTask.
 */
package com.obnovan.bar.driver.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.driver.javaClass.Validator;

class SentCodeTextWatcher implements TextWatcher {

    final EnterSentCodeActivity activity;

    SentCodeTextWatcher(EnterSentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The check reads the field itself rather than s; each change that still passes it starts
        // a new task.
        if (Validator.isValidPassword(activity.sentCodeInput.getText().toString())) {

            activity.code = activity.sentCodeInput.getText().toString();
            activity.verifyMode = "code";
            activity.new SendCodeTask().execute();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
