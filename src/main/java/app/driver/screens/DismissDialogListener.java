/*
 * Click listener that dismisses the Dialog given at construction. It also keeps a reference to the
 * LoadDetailFragment2 that created it.
 */
package app.driver.screens;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final LoadDetailFragment2 parent;

    DismissDialogListener(LoadDetailFragment2 parent, Dialog dialog) {
        this.parent=parent;this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
