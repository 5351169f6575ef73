/*
 * Switches between accepting the tariff and entering one's own price. The tariff button sets
 * owner.isSubmitted and hides the own-price layout, while the other button clears it and shows the
 * layout. EditRequestClickListener reads isSubmitted to choose the price it sends.
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

class ReturnRadioListener implements RadioGroup.OnCheckedChangeListener {
    final CustomDialogManager owner;
    ReturnRadioListener(CustomDialogManager owner) { this.owner = owner; }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (group.getCheckedRadioButtonId() == owner.tariffButton.getId()){
            owner.isSubmitted=true;
            owner.myPriceLayout.setVisibility(View.GONE);
        }
        else if (group.getCheckedRadioButtonId() == owner.myPriceButton.getId()) {
            owner.isSubmitted = false;
            owner.myPriceLayout.setVisibility(View.VISIBLE);
        }
    }
}
