/*
 * Records which settlement interval the driver picked, both as a name in clearingType and as an
 * index in selectedIndex. BankInfoSubmitListener sends selectedIndex as the interval when the
 * interval tab is active.
 */
package com.obnovan.bar.driver.customs;

import android.widget.RadioGroup;

class IntervalRadioListener implements RadioGroup.OnCheckedChangeListener {
    final CustomDialogManager owner;
    IntervalRadioListener(CustomDialogManager owner) { this.owner = owner; }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Maps the four static buttons to indexes 0 through 3. An id that matches none of them
        // leaves both fields as they were.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        if (checkedRadioButtonId == CustomDialogManager.twoDayButton.getId()) {
                owner.clearingType = "two_day";
                owner.selectedIndex = 0;
        } else if (checkedRadioButtonId == CustomDialogManager.weekendButton.getId()) {
                owner.clearingType = "weekend";
                owner.selectedIndex = 1;
        } else if (checkedRadioButtonId == CustomDialogManager.twoWeekButton.getId()) {
                owner.clearingType = "two_week";
                owner.selectedIndex = 2;
        } else if (checkedRadioButtonId == CustomDialogManager.monthlyButton.getId()) {
                owner.clearingType = "monthly";
                owner.selectedIndex = 3;
        }
    }
}
