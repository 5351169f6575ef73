/*
 * Item handler for the status dialog on the filter screen that stores the chosen status name and
 * id, then closes the dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;

class HourItemClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    HourItemClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // loadStatusNames must follow the list order, since position i indexes it.
        this.owner.statusTitle = this.owner.loadStatusNames.get(i);
        this.owner.statusText.setText(this.owner.loadStatusNames.get(i));
        this.owner.deleteStatusIcon.setVisibility(View.VISIBLE);
        // position 6 maps to status id 10, the others to their position
        if (i == 6) {
            this.owner.statusId = "10";
        } else {
            this.owner.statusId = String.valueOf(i);
        }
        this.owner.statusDialog.dialog.dismiss();
    }
}
