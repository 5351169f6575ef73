package app.driver.screens;

import android.view.View;

/**
 * Passes the key "source" to openMapNavigation on the owner.
 */
class SourceClickListener implements View.OnClickListener {

    final LoadDetailFragment owner ;

    SourceClickListener(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void onClick(View view) {
        owner.openMapNavigation("source");
    }
}
