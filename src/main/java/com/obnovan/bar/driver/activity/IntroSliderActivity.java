/*
 * Intro screen that shows three image slides in a ViewPager with a row of dash indicators, or
 * skips straight on. onCreate makes the status bar transparent and reads cached driver rows to
 * decide whether the user counts as logged in. If the preferences say the slider should not start,
 * it goes straight to openNextScreen. Otherwise it builds the pager, indicators and listeners, and
 * stores a default load-announcement filter when none exists. openNextScreen picks the phone-entry
 * screen or the main navigation from loggedIn, and addDots redraws the indicators for a given
 * page.
 */
package com.obnovan.bar.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.AppPreferences;

import app.data.favorite.CachedEntry;
import app.data.favorite.DriverDbHelper;
import app.data.favorite.RequestFilter;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

public class IntroSliderActivity extends MainActivity {

    LinearLayout dotsLayout;
    TextView nextText, skipText;
    SlidesAdapter slideAdapter;
    ViewPager viewPager;
    RelativeLayout nextLayout;
    ImageView nextImage;
    DriverDbHelper dbHelper;
    /**
     * Starts as an empty list and is replaced in onCreate by the result of queryDrivers.
     */
    List<CachedEntry> slides = new ArrayList<CachedEntry>();
    AppPreferences prefManager;
    /**
     * Boxed Boolean that defaults to false and becomes true when at least one cached driver row
     * exists.
     */
    Boolean loggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slider);

        setTransparentStatusBar();

        dbHelper = new DriverDbHelper(this);
        // Only the size of the returned list is used: any non-empty result marks the user as
        // logged in.
        slides = dbHelper.queryDrivers(null, null);

        if (slides.size() != 0)
            loggedIn = true;

        prefManager = new AppPreferences(this);
        // loggedIn must already be set at this point, because openNextScreen reads it to choose
        // the destination.
        if (!prefManager.isStartSlider()) {

            openNextScreen();
            // The return skips view lookup, so viewPager, dotsLayout and the other views stay null
            // on this path.
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layout_dots);
        nextLayout = (RelativeLayout) findViewById(R.id.rel_next);
        nextText = (TextView) findViewById(R.id.tv_next);
        skipText = (TextView) findViewById(R.id.tv_skip);
        nextImage = (ImageView) findViewById(R.id.iv_next_step);

        slideAdapter = new SlidesAdapter();
        viewPager.setAdapter(slideAdapter);

        // getCurrentItem is 0 on a fresh pager, so the first dash starts highlighted.
        addDots(viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new IntroPageChangeListener (this));
        nextLayout.setOnClickListener(new IntroNextClickListener (this));
        skipText.setOnClickListener(new IntroSkipClickListener (this));

        // default load announcement filter on first start
        if (dbHelper.queryLoadAnnouncements(null, null).size() == 0) {

            RequestFilter requestFilter = new RequestFilter();
            requestFilter.setAnnouncement(1);
            requestFilter.setReceiveAll(1);
            requestFilter.setMyVehicle(0);
            requestFilter.setAroundHere(0);
            requestFilter.setMySource(0);
            requestFilter.setMyDestination(0);
            requestFilter.setDistance("۱۰");

            // This runs only when the slider is shown, since the early return above skips it. It
            // inserts only when queryLoadAnnouncements returns no rows, so a stored filter is not
            // overwritten.
            dbHelper.insertLoadAnnouncement(requestFilter);
        }
    }

    /**
     * Rebuilds the indicator row from scratch: it removes the old views, then creates one 40sp
     * dash TextView per adapter page. The dash at position gets dot_active1 and the rest get
     * dots_inactive1; with three slides and position 1, only the second dash is active. It needs
     * viewPager and dotsLayout to be set, so it cannot run on the early-return path.
     */
    final void addDots(int position) {

        TextView[] dots = new TextView[viewPager.getAdapter().getCount()];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8211;"));
            dots[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            dots[i].setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.dot_active1 : R.color.dots_inactive1));
            dotsLayout.addView(dots[i]);
        }
    }

    /**
     * On API 21 and later, lets the layout draw under the status bar and makes the bar
     * transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
     * effect. Older versions leave the window unchanged.
     */
    private void setTransparentStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Opens the phone-entry screen when no driver is cached, otherwise the main navigation. It
     * then finishes this activity, so Back does not return to the slider.
     */
    final void openNextScreen() {

        Intent nextIntent;

        if (!loggedIn)
            nextIntent = new Intent(this, EnterPhoneNumberActivity.class);
        else
            nextIntent = new Intent(this, MasterNavigation.class);

        startActivity(nextIntent);
        finish();
    }

    public class SlidesAdapter extends PagerAdapter {

        /**
         * The page count, and so the number of dots, is this array's length: three.
         */
        int[] slideImages = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3};

        @Override
        public int getCount() {
            return slideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(IntroSliderActivity.this);
            View v = layoutInflater.inflate(R.layout.intro_slides_layout, container, false);

            ImageView imgSlide = (ImageView) v.findViewById(R.id.iv_slide_img);
            imgSlide.setImageResource(slideImages[position]);

            // The adapter must add the page to the container itself; the pager only keeps the
            // returned key.
            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key is the view returned by instantiateItem, so it can be cast and removed
            // directly.
            View v = (View) object;
            container.removeView(v);
        }
    }
}
