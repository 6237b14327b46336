/*
 * ViewPager that advances one page every three seconds, wrapping from the last page to the first,
 * and keeps an optional PagerIndicator in step. A self-reposting runnable on a main-thread handler
 * drives the slides. runImageSlide starts the chain and stopImageSlide ends it.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager，到最后一页后回到第一页，指示器跟随当前页
 */
public class CircleViewPager extends ViewPager {
    private static final long SLIDE_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerIndicator pagerIndicator;

    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                // The modulo wraps the index: with 3 pages, page 2 moves to 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // It reposts even when there is no adapter or no page, so the chain keeps running
            // until stopImageSlide removes it.
            handler.postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public CircleViewPager(Context context) {
        super(context);
    }

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerIndicator(PagerIndicator indicator) {
        this.pagerIndicator = indicator;
        PagerAdapter adapter = getAdapter();
        // The count is read from the adapter present at this moment, so the adapter should be set
        // first; a later change in page count is not passed on from here.
        indicator.setCount(adapter == null ? 0 : adapter.getCount());
        indicator.setCurrent(getCurrentItem());
        // Each call adds a listener, but the listener reads the field, so page changes reach the
        // indicator set last.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndicator.setCurrent(position);
            }
        });
    }

    /**
     * 开始自动轮播
     */
    public void runImageSlide() {
        // Removing first keeps a repeated call from starting a second chain, which would advance
        // pages twice per interval.
        handler.removeCallbacks(slideRunnable);
        handler.postDelayed(slideRunnable, SLIDE_INTERVAL);
    }

    /**
     * 停止自动轮播
     */
    public void stopImageSlide() {
        handler.removeCallbacks(slideRunnable);
    }
}
