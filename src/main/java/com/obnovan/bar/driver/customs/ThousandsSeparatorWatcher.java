/*
 * Reformats an amount field with a comma every three digits as the driver types, keeping the
 * cursor at the end.
 */
package com.obnovan.bar.driver.customs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ThousandsSeparatorWatcher implements TextWatcher {
    final CustomDialogManager owner;
    final EditText amountField;
    boolean suppressNextChange;
    ThousandsSeparatorWatcher(CustomDialogManager owner, EditText amountField) { this.owner = owner; this.amountField = amountField; this.suppressNextChange = false; }
    @Override public void afterTextChanged(Editable s) { }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The nested onTextChanged fired by setText below is skipped through this flag; otherwise
        // the reformatting would re-enter itself.
        if (suppressNextChange) { suppressNextChange = false; return; }
        try {
            // Existing commas are removed first, so the grouping is rebuilt from bare digits on
            // every change.
            String originalString = s.toString().replace(",","");
            // insert a comma after every three digits counted from the right
            String longVal;
           longVal = (originalString).replace(",","");
            StringBuilder longValue = new StringBuilder((longVal));
            longValue.reverse();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i<=longValue.length(); i++) {
                stringBuilder.append(longValue.charAt(i-1));
                // Commas go after every third reversed digit but never after the last. So "123456"
                // gives "123,456" with no leading comma, and "1234567" gives "1,234,567".
                if (i % 3 == 0 && i != longValue.length() && i > 0) {
                    stringBuilder.append(",");
                }
            }
            suppressNextChange = true;
            amountField.setText(stringBuilder.reverse());
            amountField.setSelection(stringBuilder.length());
        } catch (Exception e) {

        }
    }
}
