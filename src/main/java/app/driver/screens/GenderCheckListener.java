/*
 * Keeps MyInfoFragment's gender field and the text colours of its two static radio buttons in step
 * with the checked button. The checked button's text turns white and the other button's text takes
 * the dark text colour.
 */
package app.driver.screens;

import android.widget.RadioGroup;

import com.obnovan.bar.driver.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MyInfoFragment parent;

    GenderCheckListener (MyInfoFragment parent){this.parent=parent;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

        // This reads the group's checked id rather than using checkId. If neither button matches,
        // as when the check is cleared and the id is -1, the colours and gender stay as they were.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        if (selectedId ==MyInfoFragment.femaleRadio.getId()) {
            MyInfoFragment.femaleRadio.setTextColor(parent.getResources().getColor(R.color.white));
            MyInfoFragment.maleRadio.setTextColor(parent.getResources().getColor(R.color.txt_dark));
            parent.gender="female";
        }
        else if (selectedId ==MyInfoFragment.maleRadio.getId()) {
            MyInfoFragment.maleRadio.setTextColor(parent.getResources().getColor(R.color.white));
            MyInfoFragment.femaleRadio.setTextColor(parent.getResources().getColor(R.color.txt_dark));
            parent.gender="male";
        }
    }
}
