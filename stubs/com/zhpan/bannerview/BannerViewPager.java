// Stand-in for BannerViewPager (not on Maven Central): a ViewPager2 showing the adapter's pages, turning
// to the next page every few seconds while auto-play is on (back to the first when looping).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay;
    private boolean canLoop;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            int next = viewPager.getCurrentItem() + 1;
            if (count > 1 && (next < count || canLoop)) {
                viewPager.setCurrentItem(next % count, next < count);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** This stand-in draws no page indicator, so there is nothing to show or hide. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    /** ViewPager2 keeps its own page-change animation. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        return this;
    }

    public void create(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        viewPager.setAdapter(adapter);
        removeCallbacks(turnPage);
        if (autoPlay) {
            postDelayed(turnPage, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
