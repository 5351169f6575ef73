/*
 * Click listener that passes each click to its owning LoadFilterFragment's showStatusPicker and
 * ignores the clicked view.
 */
package app.driver.screens;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final LoadFilterFragment owner;

    RefreshClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
                owner.showStatusPicker();
            }
    }
