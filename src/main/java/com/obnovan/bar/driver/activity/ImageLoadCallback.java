package com.obnovan.bar.driver.activity;

import android.util.Log;
import android.view.View;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final FullScreenActivity.ImagePagerAdapter holder;

    ImageLoadCallback(FullScreenActivity.ImagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
        Log.i("loadImage", e.getMessage());
    }

    @Override
    public void onSuccess() {

        if (this.holder.progressBar != null)
            this.holder.progressBar.setVisibility(View.GONE);
    }
}
