/*
 * Opens the owner's cancel dialog for its current load when tapped. It passes a rule text from
 * resources, a single-space argument and two fixed Persian messages.
 */
package app.driver.screens;

import android.view.View;

import com.obnovan.bar.driver.R;

class CancelLoadClickListener implements View.OnClickListener {
    final LoadDetailFragment owner ;

    CancelLoadClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    public void onClick(View view) {
        // The arguments are passed as they are; showCancelDialog decides how each one is used.
        owner.messageDialog.showCancelDialog(
                owner.currentLoad,
                owner.getResources().getString(R.string.cancel_load_rule_state2), " ",
                "اگر از لغو بار خود مطمئن هستید کامیون را به لغو برسانید!",
                "لغو شد .");
    }
}
