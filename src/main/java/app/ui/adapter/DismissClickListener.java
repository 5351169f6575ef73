/*
 * Closes the given dialog when the view it listens on is clicked; it also stores the
 * DeleteDestinationClickListener that created it.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DeleteDestinationClickListener owner;
    final Dialog dialog;

    DismissClickListener(DeleteDestinationClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
