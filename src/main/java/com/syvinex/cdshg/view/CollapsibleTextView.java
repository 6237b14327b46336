/*
 * Shows a text that collapses to three lines, with a toggle below it, when the text runs longer.
 * setDesc shows the full text and arms a one-time check. The next onLayout counts the laid-out
 * lines and, above three, clips the text and reveals the toggle. Clicks on the toggle then switch
 * between all lines and three.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinex.cdshg.R;

/**
 * 可展开收起的简介，超过3行时收起并显示"展开"
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_LINES = 3;

    private TextView tvDesc;
    private TextView tvDescOp;
    private boolean expanded;
    /**
     * Starts true so that no line check runs until setDesc supplies a text.
     */
    private boolean checked = true;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_collapsible_text, this);
        tvDesc = findViewById(R.id.tv_desc);
        tvDescOp = findViewById(R.id.tv_desc_op);
        tvDescOp.setOnClickListener(this);
    }

    public void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        tvDesc.setText(desc, bufferType);
        // Lifting the limit lets the coming layout count every line of the new text, not the lines
        // left by an earlier clipped state.
        tvDesc.setMaxLines(Integer.MAX_VALUE);
        tvDescOp.setVisibility(GONE);
        expanded = false;
        checked = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!checked) {
            checked = true;
            if (tvDesc.getLineCount() > MAX_LINES) {
                // Posted so that the line limit and the toggle change, which need another layout,
                // apply after this layout pass finishes.
                post(new Runnable() {
                    @Override
                    public void run() {
                        tvDesc.setMaxLines(MAX_LINES);
                        tvDescOp.setText("展开");
                        tvDescOp.setVisibility(VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A GONE toggle gets no clicks, so the first click after a collapse expands: all lines are
        // shown and the label reads 收起.
        expanded = !expanded;
        tvDesc.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        tvDescOp.setText(expanded ? "收起" : "展开");
    }
}
