// Stand-in for com.alibaba.android:ultraviewpager; the registry serves it only built on the old
// support library, which cannot run here. Pages its adapter on an androidx ViewPager, draws a dot
// per page, wraps around when the loop is on and turns the page every setAutoScroll interval.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    public enum Orientation { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerAdapter adapter;
    private Indicator indicator;
    private boolean infiniteLoop;
    private int interval;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            if (interval > 0) handler.postDelayed(this, interval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.invalidate();
            }
        });
    }

    public IUltraIndicatorBuilder initIndicator() {
        if (indicator != null) removeView(indicator);
        indicator = new Indicator(getContext());
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(infiniteLoop ? new LoopAdapter(adapter) : adapter);
        if (infiniteLoop) viewPager.setCurrentItem(adapter.getCount() * LoopAdapter.ROUNDS / 2, false);
        if (indicator != null) indicator.requestLayout();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (adapter != null) setAdapter(adapter);
    }

    public void setAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        handler.removeCallbacks(turnPage);
        if (interval > 0) handler.postDelayed(turnPage, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(interval);
    }

    /** Repeats the pages of the real adapter many times so that paging never reaches an end. */
    private static class LoopAdapter extends PagerAdapter {
        static final int ROUNDS = 1000;
        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return real.getCount() > 1 ? real.getCount() * ROUNDS : real.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }
    }

    /** One dot per page of the real adapter; the current page's dot has the focus colour. */
    private class Indicator extends View implements IUltraIndicatorBuilder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int left, top, right, bottom;
        private int focusColor = 0xFFFFFFFF, normalColor = 0x88FFFFFF, radius = 8;

        Indicator(Context context) {
            super(context);
        }

        public IUltraIndicatorBuilder setOrientation(Orientation o) { orientation = o; return this; }

        public IUltraIndicatorBuilder setGravity(int g) { gravity = g; return this; }

        public IUltraIndicatorBuilder setMargin(int l, int t, int r, int b) { left = l; top = t; right = r; bottom = b; return this; }

        public IUltraIndicatorBuilder setFocusColor(int c) { focusColor = c; return this; }

        public IUltraIndicatorBuilder setNormalColor(int c) { normalColor = c; return this; }

        public IUltraIndicatorBuilder setRadius(int r) { radius = r; return this; }

        public void build() {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(left, top, right, bottom);
            int v = gravity & Gravity.VERTICAL_GRAVITY_MASK, h = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            lp.addRule(v == Gravity.TOP ? ALIGN_PARENT_TOP : v == Gravity.CENTER_VERTICAL ? CENTER_VERTICAL : ALIGN_PARENT_BOTTOM);
            lp.addRule(h == Gravity.LEFT ? ALIGN_PARENT_LEFT : h == Gravity.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            if (getParent() == null) UltraViewPager.this.addView(this, lp);
            else setLayoutParams(lp);
        }

        private int count() {
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int along = Math.max(0, count() * radius * 4 - radius * 2), across = radius * 2;
            if (orientation == Orientation.HORIZONTAL) setMeasuredDimension(along, across);
            else setMeasuredDimension(across, along);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = count();
            if (n == 0) return;
            int current = viewPager.getCurrentItem() % n;
            for (int i = 0; i < n; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                float along = radius + i * radius * 4f;
                if (orientation == Orientation.HORIZONTAL) canvas.drawCircle(along, radius, radius, paint);
                else canvas.drawCircle(radius, along, radius, paint);
            }
        }
    }
}
