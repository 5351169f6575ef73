/*
 * Click listener that passes each click to its owning MyInfoFragment's showDayPicker and ignores
 * the view.
 */
package app.driver.screens;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final MyInfoFragment owner;

    SubmitClickListener(MyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.showDayPicker();
            }
    }
