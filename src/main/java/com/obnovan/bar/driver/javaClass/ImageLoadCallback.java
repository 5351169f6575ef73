/*
 * Picasso callback that hides the page's progress bar when the image loads. On error the bar stays
 * visible. A null bar is skipped.
 */
package com.obnovan.bar.driver.javaClass;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

    final AdsPagerAdapter pager;
    final ProgressBar progressBar;

    ImageLoadCallback(AdsPagerAdapter pager, ProgressBar progressBar){
        this.pager = pager;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        if(progressBar!=null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {}
}
