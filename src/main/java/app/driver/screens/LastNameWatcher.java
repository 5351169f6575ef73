/*
 * Resets the static MyInfoFragment.lastNameField to the plain et_tv_bg background on every text
 * change; the fragment reference is kept only to reach its Resources.
 */
package app.driver.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.driver.R;

/**
 * Typing in lastNameField clears the error background that validation set on it.
 */
class LastNameWatcher implements TextWatcher {

    final MyInfoFragment fragment;

    LastNameWatcher(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit, including setText calls, and ignores the new text, so any change
        // clears the error look.
        MyInfoFragment.lastNameField.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
