/*
 * Click listener that passes each click to its owning MyInfoFragment's showMonthPicker and ignores
 * the view.
 */
package app.driver.screens;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final MyInfoFragment owner;

    ResetClickListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.showMonthPicker();
            }
    }
