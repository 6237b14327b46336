/*
 * FrameLayout whose height is its width times a ratio read from the rate attribute.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syvinex.cdshg.R;

/**
 * 按宽高比显示的布局，高 = 宽 * rate（app:rate，默认1）
 */
public class RateLayout extends FrameLayout {
    private float rate = 1f;

    public RateLayout(Context context) {
        this(context, null);
    }

    public RateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateLayout);
        rate = a.getFloat(R.styleable.RateLayout_rate, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * rate);
        // The height is forced with EXACTLY: a width of 1080 px with rate 0.5 gives 540 px, and
        // the children are measured against that. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
