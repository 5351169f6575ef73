/*
 * Click listener that finishes the FavoriteSourceActivity it was built with, whichever view it is
 * attached to.
 */
package com.obnovan.bar.driver.activity;

import android.view.View;

class FavoriteSourceBackListener implements View.OnClickListener{

    final FavoriteSourceActivity activity;

    FavoriteSourceBackListener(final FavoriteSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
