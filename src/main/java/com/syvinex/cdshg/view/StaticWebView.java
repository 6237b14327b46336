/*
 * A WebView that, when built, turns on wide viewport and DOM storage and loads a page from the
 * app's assets. The page is named by the assetUrl XML attribute.
 */
package com.syvinex.cdshg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvinex.cdshg.R;

public class StaticWebView extends WebView {

    private String url;

    public StaticWebView(Context context) {
        this(context, null);
    }

    public StaticWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.StaticWebView);
        // If the attribute is absent this is null, and String.format then puts the text "null"
        // into the path.
        url = a.getString(R.styleable.StaticWebView_assetUrl);
        a.recycle();

        String assetUrl = String.format("%s%s", "file:///android_asset/", url);
        loadUrl(assetUrl);
    }
}
