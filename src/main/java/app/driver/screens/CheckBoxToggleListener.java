/*
 * Inverts the checked state of the static HomeFragment.instantCheckBox on every click, whichever
 * view this listener is attached to.
 */
package app.driver.screens;

import android.view.View;

class CheckBoxToggleListener implements View.OnClickListener {
    final HomeFragment owner;

    CheckBoxToggleListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(View v) {
        if (HomeFragment.instantCheckBox.isChecked()) {
            HomeFragment.instantCheckBox.setChecked(false);
        } else {
            HomeFragment.instantCheckBox.setChecked(true);
        }
    }
}
