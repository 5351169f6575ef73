package app.driver.screens;

import android.view.View;

/**
 * Passes "destination" to LoadDetailFragment.openMapNavigation, the same call SourceClickListener2 makes
 * with "source".
 */
class DestinationClickListener2 implements View.OnClickListener {
    final LoadDetailFragment owner;

    DestinationClickListener2(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.openMapNavigation("destination");
    }
}
