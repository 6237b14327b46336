/*
 * Stand-in for PhotoView (com.bm.library): only the members this app calls, written from its callers.
 * An ImageView whose enable() turns on pinch-zoom.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private boolean isEnable;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * Turns on zooming by pinch.
     */
    public void enable() {
        isEnable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            scaleDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
