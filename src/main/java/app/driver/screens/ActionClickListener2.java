/*
 * Click listener that passes every click to its owning MyInfoFragment's showYearPicker and ignores
 * the clicked view.
 */
package app.driver.screens;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final MyInfoFragment owner;

    ActionClickListener2(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.showYearPicker();
            }
    }
