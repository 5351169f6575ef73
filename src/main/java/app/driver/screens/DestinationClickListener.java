/*
 * Click handler that calls openMapNavigation on the load detail fragment with the "destination"
 * key.
 */
package app.driver.screens;

import android.view.View;

class DestinationClickListener implements View.OnClickListener {
    final LoadDetailFragment owner;

    DestinationClickListener(LoadDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.openMapNavigation("destination");
    }
}
