/*
 * Click handler that shows the str_count_down text in a message dialog, with a new
 * CustomDialogManager built from the owner's activity on every click.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;

class CountDownClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    CountDownClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new CustomDialogManager(this.owner.getActivity()).showMessageDialog(this.owner.getResources().getString(R.string.str_count_down));
    }
}
