/*
 * Mirrors the checkbox state into owner.isConfirmed, which EditRequestClickListener sends as
 * is_on_return when the driver proposes their own price.
 */
package com.obnovan.bar.driver.customs;

import android.widget.CompoundButton;

class ReturnCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CustomDialogManager owner;
    ReturnCheckListener(CustomDialogManager owner) { this.owner = owner; }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked) {
            owner.isConfirmed = true;
        }
        else {
            owner.isConfirmed = false;
        }
    }
}
