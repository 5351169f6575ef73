/*
 * Spinner listener that stores the selected item's string form in the manager's selectedValue,
 * which NewTicketSubmitListener sends as the ticket "category".
 */
package com.obnovan.bar.driver.customs;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final CustomDialogManager dialog;

    CategorySpinnerListener(CustomDialogManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedValue = String.valueOf(parent.getSelectedItem());
    }

    /**
     * selectedValue keeps its last value when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
