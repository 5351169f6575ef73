/*
 * Closes the source-deletion dialog without changing anything; it acts as that dialog's cancel
 * button.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final DeleteSourceClickListener owner;
    final Dialog dialog;

    DismissClickListener2(DeleteSourceClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
