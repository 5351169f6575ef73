/*
 * Pager adapter that shows one ad image for each name in imageNames. Each page inflates
 * ads_view_pager_layout and shows a progress bar. It then loads the image with Picasso, and
 * ImageLoadCallback hides the bar on success. Tapping the page opens that ad's link through
 * AdLinkClickListener.
 */
package com.obnovan.bar.driver.javaClass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.obnovan.bar.driver.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imageNames;
    /**
     * Overwritten on every instantiateItem call, so it refers to the image of the most recently
     * built page, not necessarily the one on screen.
     */
    ImageView adImage;

    public AdsPagerAdapter(Activity activity, List<String> imageNames) {
        this.activity = activity;
        this.imageNames = imageNames;
    }

    @Override
    public int getCount() {
        return imageNames.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.ads_view_pager_layout, container, false);

//get layout components instance
        adImage = layout.findViewById(R.id.iv_ads_img);
        ProgressBar pb = layout.findViewById(R.id.progress_bar_load_image);
        pb.setVisibility(View.VISIBLE);

        // The URL is server_url + "uploaded_ads/" + name + ".jpg". NO_CACHE skips Picasso's memory
        // cache, so each page creation loads the image again.
        RequestCreator loader = Picasso.get().load(layout.getResources().getString(R.string.server_url)+"uploaded_ads/"+imageNames.get(position)+".jpg");
        loader.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);

        loader.into(adImage, new ImageLoadCallback(this, pb));

        // The same position indexes StaticDataLoader.ads, so that list must be in the same order
        // as imageNames.
        layout.setOnClickListener(new AdLinkClickListener(this,position));


//Add layout to container
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // key.
        return v == obj;
    }
}
