/*
 * Click listener that finishes the FavoriteDestinationActivity it was built with, whichever view
 * it is attached to.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class FavoriteDestinationBackListener implements View.OnClickListener{

    final FavoriteDestinationActivity activity;

    FavoriteDestinationBackListener(final FavoriteDestinationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
