package app.driver.screens;

import android.view.View;

/**
 * Passes "source" to LoadDetailFragment.access$800, the same call DestinationClickListener2 makes
 * with "destination".
 */
class SourceClickListener2 implements View.OnClickListener {
    final LoadDetailFragment owner;

    SourceClickListener2(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void onClick(View view) {
        LoadDetailFragment.access$800(this.owner, "source");
    }
}
