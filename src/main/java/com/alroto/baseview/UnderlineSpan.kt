/*
 * Clickable span whose click does nothing; it only paints its text underlined in the given color.
 */
package com.alroto.baseview

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 带下划线和指定颜色的可点击Span
 */
class UnderlineSpan(colorStr: String) : ClickableSpan() {
    val color: String = colorStr

    override fun onClick(widget: View?) {}

    override fun updateDrawState(ds: TextPaint) {
        // parseColor runs on every draw and throws IllegalArgumentException for a string it cannot
        // parse.
        ds.color = Color.parseColor(color)
        //显示下划线
        ds.isUnderlineText = true
    }
}
