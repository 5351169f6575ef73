/*
 * Shows a warning label under a checkbox while it is unchecked, and hides and empties the label
 * once the box is checked.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class BarnameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CustomDialogManager owner;
    final TextView label;
    BarnameCheckListener(CustomDialogManager owner, TextView label) { this.owner = owner; this.label = label; }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked) {
            label.setVisibility(View.GONE);
            label.setText("");
        }
        else {
            label.setVisibility(View.VISIBLE);
            // The text is reloaded from resources on every uncheck, so the label is blank whenever
            // hidden and filled whenever shown.
            label.setText(owner.getContext().getString(R.string.str_request_barname_is_not_checked));

        }
    }
}
