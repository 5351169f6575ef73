package app.driver.screens;

import android.view.View;

/**
 * Passes "source" to LoadDetailFragment.openMapNavigation, the same call DestinationClickListener2 makes
 * with "destination".
 */
class SourceClickListener2 implements View.OnClickListener {
    final LoadDetailFragment owner;

    SourceClickListener2(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.openMapNavigation("source");
    }
}
