package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener3 implements AdapterView.OnItemClickListener {
    final MyInfoFragment owner;

    CityItemClickListener3(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes dayList directly, so that list must be in the same
                    // order as the dialog's rows.
                    MyInfoFragment.birthdayText.setText(owner.dayList.get(position));
                    owner.listDialog.dialog.dismiss();
            }
    }
