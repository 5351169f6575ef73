/*
 * Hides an image page's progress bar once Picasso reports that the image has loaded. On failure
 * the bar stays visible and the error message is only logged.
 */
package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    private final View progressBar;

    ImageLoadCallback(FullScreenActivity.ImagePagerAdapter holder) {
        // The bar is read from the adapter's progressBar field once, at construction, so that
        // field must be set before this callback is built.
        this.progressBar = holder.progressBar;
    }

    @Override
    public void onError(Exception e) {
        Log.i("loadImage", e.getMessage());
    }

    @Override
    public void onSuccess() {

        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
    }
}
