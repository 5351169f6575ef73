/*
 * Copies the spinner's chosen item, as text, into ContactUsFragment.draftText, which
 * SubmitTicketClick sends as the ticket category.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    final ContactUsFragment outer;

    CategorySpinnerListener(ContactUsFragment refer){ outer = refer; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        outer.draftText = String.valueOf(parent.getSelectedItem());
    }

    /**
     * Leaves draftText as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
