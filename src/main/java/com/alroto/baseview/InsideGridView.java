/*
 * Grid that sizes its height to all its rows, for nesting inside a scrolling parent.
 */
package com.alroto.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在ScrollView中使用的GridView，测量时展开全部条目
 */
public class InsideGridView extends GridView {

    public InsideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2147483647 >> 2 = 536870911, which fits a MeasureSpec's size bits. AT_MOST then lets the
        // rows decide the height up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
