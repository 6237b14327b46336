/*
 * Owns a WebView that it builds itself from a Context instead of inflating it from a layout, and
 * configures it for JavaScript, local file access, fit-to-screen display and DOM storage. Callers
 * attach it to a container with onAttach, start it with load, and release it with onDetach.
 * onDetach removes the view from its parent and stops any page in progress.
 */
package com.syvinex.cdshg.activity.home;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class IndoorNavigationHelper {

    private WebView mWebView;

    IndoorNavigationHelper(Context context) {
        // Creating the view here lets one configured instance move between containers across
        // attach and detach cycles.
        mWebView = new WebView(context);
        init();
    }

    private void init() {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
    }

    public void load() {
        // The system property "shg.indoor.url" overrides the page to load. When it is unset, the
        // built-in default page is used.
        mWebView.loadUrl(System.getProperty("shg.indoor.url", "https://his.ipalmap.com/send-template/index.html#/?name=kangmeishenghuoguan_new"));
    }

    public void onAttach(ViewGroup container) {
        // A view may have only one parent, so onDetach must run before the view is attached to
        // another container.
        container.addView(mWebView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onDetach() {
        ViewParent parent = mWebView.getParent();
        if (null != parent) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        // Stops any in-flight load after detaching, so a hidden view does not keep fetching.
        mWebView.stopLoading();
    }
}
