package app.driver.screens;

import android.view.View;

/**
 * Passes "destination" to LoadDetailFragment.access$800, the same call SourceClickListener2 makes
 * with "source".
 */
class DestinationClickListener2 implements View.OnClickListener {
    final LoadDetailFragment owner;

    DestinationClickListener2(LoadDetailFragment loadDetailFragment) {
        this.owner = loadDetailFragment;
    }

    @Override
    public void onClick(View view) {
        LoadDetailFragment.access$800(this.owner, "destination");
    }
}
