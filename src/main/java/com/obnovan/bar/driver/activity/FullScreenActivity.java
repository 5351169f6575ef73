/*
 * Full-screen image viewer. A ViewPager pages through image URLs from one of two adapters' static
 * imageUrls lists, chosen by the "source" extra, and starts at the "position" extra. Each page
 * loads its image with Picasso while a progress bar shows. A row of dashes under the pager marks
 * the current page, and FullScreenPageListener is attached to page changes.
 */
package com.obnovan.bar.driver.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.ItemListAdapter;
import app.ui.adapter.UploadedImagesAdapter;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class FullScreenActivity extends AppCompatActivity {

    ViewPager viewPager;
    FullScreenActivity.ImagePagerAdapter adapter;
    ImageView closeButton;
    LinearLayout dotsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        closeButton = (ImageView) findViewById(R.id.iv_close_full_screen);
        dotsLayout  = (LinearLayout)findViewById(R.id.lin_dots);

        String source = getIntent().getStringExtra("source");

        // "load_image" pages UploadedImagesAdapter.imageUrls and "image" pages
        // ItemListAdapter.imageUrls; any other value leaves adapter null.
        if (source.equals("load_image")) {
            adapter = new FullScreenActivity.ImagePagerAdapter(this, UploadedImagesAdapter.imageUrls);

        } else if (source.equals("image")) {
            adapter = new FullScreenActivity.ImagePagerAdapter(this, ItemListAdapter.imageUrls);
        }
        viewPager.setAdapter(adapter);

        // Defaults to the first page when no position is passed.
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setCurrentItem(position);
        // Reads back the pager's current item rather than the raw extra, so the dots follow the
        // page the pager actually selected.
        updateDots(viewPager.getCurrentItem());

        closeButton.setOnClickListener(new FinishOnClickListener(this));

        viewPager.addOnPageChangeListener(new FullScreenPageListener(this));
    }

    class ImagePagerAdapter extends PagerAdapter {

        /**
         * Held by reference, so the pager sees the list as it is whenever getCount runs.
         */
        private List<String> imageUrls;
        private AppCompatActivity activity;
        /**
         * Overwritten by each instantiateItem, so these fields point at the most recently created
         * page, not necessarily the visible one.
         */
        ProgressBar progressBar;
        TouchImageView imageView;

        public ImagePagerAdapter(AppCompatActivity activity, List<String> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = LayoutInflater.from(activity).inflate(R.layout.img_full_screen_layout, container, false);
            imageView = (TouchImageView) layout.findViewById(R.id.iv_img_full_screen);
            progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar_load_image);

            progressBar.setVisibility(View.VISIBLE);

            RequestCreator requestCreator = Picasso.get().load(imageUrls.get(position));
            // Width 0 with height 700 lets Picasso scale the width to keep the aspect ratio.
            requestCreator.resize(0, 700);
            requestCreator.into(imageView, new ImageLoadCallback(this));

            // The inflated layout is both added to the container and returned as the page key,
            // which isViewFromObject and destroyItem rely on.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Rebuilds the whole row on each call, one dash per page, coloured dot_active at currentPage
     * and dots_inactive elsewhere; with 3 pages and currentPage 1 the row is inactive, active,
     * inactive.
     */
    final void updateDots(int currentPage) {
        TextView[] dots = new TextView[viewPager.getAdapter().getCount()];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8211;"));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dashes are 40 dp.
            dots[i].setTextSize(1, 40);
            dots[i].setTextColor(ContextCompat.getColor(this, i == currentPage ? R.color.dot_active : R.color.dots_inactive));
            dotsLayout.addView(dots[i]);
        }
    }
}
