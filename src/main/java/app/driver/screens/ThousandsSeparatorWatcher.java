/*
 * Puts a comma after every third digit, counted from the right, in VehicleInfoFragment.etCapacity
 * as the user types. The formatting flag lets the change caused by the watcher's own write-back
 * pass through untouched.
 */
package app.driver.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovan.bar.driver.R;

class ThousandsSeparatorWatcher implements TextWatcher {

    final VehicleInfoFragment fragment;
    // set while the watcher writes the formatted text back, so that change is skipped
    boolean formatting;

    ThousandsSeparatorWatcher(VehicleInfoFragment fragment){
        this.fragment = fragment;
        formatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The background resets on every change, including the one caused by the write-back.
        VehicleInfoFragment.etCapacity.setBackground(fragment.getResources().getDrawable(R.drawable.et_tv_bg));

        if(formatting) {
            formatting = false;
            return;
        }
        try
        {
            // Existing commas are removed first, so editing text that is already formatted
            // regroups it from scratch.
            String input = s.toString().replace(",", "");
            StringBuilder reverseNumber = new StringBuilder(input).reverse();

            StringBuilder istr=new StringBuilder();
            for(int index=1;index<=reverseNumber.length();index++)
            {
                char currentDigit=reverseNumber.charAt(index-1);
                istr.append(currentDigit);
                // Example: "1234567" reversed is "7654321". Commas after indexes 3 and 6 give
                // "765,432,1", which reverses to "1,234,567". The check against the length stops a
                // leading comma, so "123456" becomes "123,456".
                if(index%3==0 && index!=reverseNumber.length() && index>0)
                {
                    istr.append(",");
                }
            }

            // Set before setText, because setText calls onTextChanged again right away.
            formatting = true;
            VehicleInfoFragment.etCapacity.setText(istr.reverse());
            // The cursor goes to the end, wherever the edit was made.
            VehicleInfoFragment.etCapacity.setSelection(istr.length());
        }
        catch (Exception e){}
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
