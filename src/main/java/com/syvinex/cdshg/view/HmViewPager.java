/*
 * A ViewPager that watches touches only while the last page is showing and a listener is set. It
 * keeps the raw X of the touch-down, and on touch-up it reports down minus up to the listener.
 * Every event still goes on to the normal ViewPager dispatch, so paging works as usual.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alroto.appbase.LogUtils;

public class HmViewPager extends ViewPager{
    /**
     * Raw screen X values. downX keeps the last touch-down recorded while on the last page, and
     * the next touch-up uses it.
     */
    private float downX = 0, upX = 0;
    private OnLastTouchListener lastTouchListener;

    public HmViewPager(Context context){
        super(context);
    }

    public HmViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PagerAdapter adapter = getAdapter();
        // 在最后一页调用监听
        if(adapter != null && getCurrentItem() == adapter.getCount() - 1 && lastTouchListener != null){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = ev.getRawX();
                    // Example: down at 800 and up at 300 gives 500. A positive value means the
                    // finger moved left.
                    float distance = downX - upX;
                    lastTouchListener.onMove(distance);
                    LogUtils.d("SHG", String.format("滑动距离: downX: %.3f  upX: %.3f  distance: %.3f",
                            downX, upX, distance));
                    break;
            }
        }
        // Called on every path, so the listener only observes touches and never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    public void setLastTouchListener(OnLastTouchListener lastTouchListener) {
        this.lastTouchListener = lastTouchListener;
    }

    public interface OnLastTouchListener{
        void onMove(float distance);
    }
}
