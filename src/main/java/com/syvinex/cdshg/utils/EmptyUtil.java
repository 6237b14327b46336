/*
 * Builds the view shown when a list has no items: an image with one line of text, and optionally a
 * second line. The two-line form reuses the one-line form, then fills the second text view and
 * makes it visible.
 */
package com.syvinex.cdshg.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinex.cdshg.R;

/**
 * 列表为空时显示的图片加文字
 */
public class EmptyUtil {

    public static View getEmptyImgTextView(Context context, int imgRes, int strRes) {
        // It is inflated with no parent, so the caller must attach it, for example as a list's
        // empty view, and layout params from the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_img_text, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(imgRes);
        ((TextView) view.findViewById(R.id.tv_empty)).setText(strRes);
        return view;
    }

    public static View getEmptyImgTextView(Context context, int imgRes, int strRes, int strRes2) {
        View view = getEmptyImgTextView(context, imgRes, strRes);
        TextView tvEmpty2 = view.findViewById(R.id.tv_empty_2);
        tvEmpty2.setText(strRes2);
        tvEmpty2.setVisibility(View.VISIBLE);
        return view;
    }
}
