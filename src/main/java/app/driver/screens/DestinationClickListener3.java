package app.driver.screens;

import android.view.View;

class DestinationClickListener3 implements View.OnClickListener  {
    final LoadDetailFragment fragment;

    DestinationClickListener3(LoadDetailFragment instance) { fragment = instance; }

    @Override
    public void onClick(View v) {
        // The literal selects the destination flow in openMapNavigation.
        fragment.openMapNavigation("destination");
    }
}
