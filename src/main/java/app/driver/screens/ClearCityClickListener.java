/*
 * Drops the chosen city but keeps the province: the subtitle is emptied, the field shows only
 * destinationTitle, and the city dialog closes.
 */
package app.driver.screens;

import android.view.View;

class ClearCityClickListener implements View.OnClickListener {
    final LoadFilterFragment owner ;

    ClearCityClickListener(LoadFilterFragment loadFilterFragment) {
        this.owner = loadFilterFragment;
    }

    public void onClick(View view) {
        this.owner.destinationSubtitle = "";
        this.owner.destinationText.setText(this.owner.destinationTitle);
        this.owner.deleteDestinationIcon.setVisibility(View.VISIBLE);
        this.owner.cityDialog.dialog.dismiss();
    }
}
