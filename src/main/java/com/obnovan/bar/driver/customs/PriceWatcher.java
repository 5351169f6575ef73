/*
 * Reformats the amount field with thousands separators as the driver types. A second view shows
 * the amount plus the driver commission.
 */
package com.obnovan.bar.driver.customs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.obnovan.bar.driver.javaClass.TextFormatter;

import java.util.Locale;

class PriceWatcher implements TextWatcher {
    final CustomDialogManager owner;
    final EditText amountField;
    final TextView totalView;
    boolean suppressNextChange;
    PriceWatcher(CustomDialogManager owner, EditText amountField, TextView totalView) { this.owner = owner; this.amountField = amountField; this.totalView = totalView; this.suppressNextChange = false; }
    @Override public void afterTextChanged(Editable s) { }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText below fires this callback again. The flag makes that nested call return at once
        // so the formatting does not loop, and the outer call then finishes the total.
        if (suppressNextChange) { suppressNextChange = false; return; }
        try {
            String originalString = s.toString().replace(",","");
            // insert a comma after every three digits counted from the right
            String longVal;
            longVal = (originalString).replace(",","");
            StringBuilder longValue = new StringBuilder((longVal));
            longValue.reverse();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 1; i<=longValue.length(); i++) {
                stringBuilder.append(longValue.charAt(i-1));
                // Working on the reversed digits, a comma follows every third one except the last.
                // So "12345" becomes "543,21", then "12,345" after reversing back.
                if (i % 3 == 0 && i != longValue.length() && i > 0) {
                    stringBuilder.append(",");
                }
            }
            suppressNextChange = true;
            amountField.setText(stringBuilder.reverse());
            // Moves the cursor to the end of the reformatted text.
            amountField.setSelection(stringBuilder.length());
        } catch (Exception e) {

        }

        // show the entered amount plus the driver commission
        if (s.length() != 0) {
            Long finalValue = Long.parseLong(amountField.getText().toString().replace(",",""));
            // The commission is a percentage rounded to a whole unit. With amount 1234 and
            // driverCommission 5, 1234 × 0.05 = 61.7 formats as "62", so the total is 1296 before
            // grouping.
            Long roundedDifference = Long.parseLong(String.format(Locale.ENGLISH, "%.0f", (double)(StaticDataLoader.driverCommission/100.0) * (double)(finalValue)));
            String reportValue = String.valueOf(finalValue + roundedDifference);
            reportValue = TextFormatter.groupDigits(reportValue);
            totalView.setText(reportValue);
        }
        else {
            totalView.setText("");
        }
    }
}
