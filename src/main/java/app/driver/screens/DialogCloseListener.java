/*
 * Click listener that dismisses the CityDialogFragment it was built with, which in turn runs that
 * fragment's onDismiss.
 */
package app.driver.screens;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final CityDialogFragment parent;
    DialogCloseListener(CityDialogFragment parent){this.parent=parent;}

    @Override
    public void onClick(View view) {

        parent.dismiss();
    }
}
