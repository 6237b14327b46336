/*
 * Screen whose WebView loads BuildConfig.HIS_BASE_URL with JavaScript on. Back press walks the web
 * history before leaving, and a second button closes the screen at once.
 */
package com.syvinex.cdshg.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.BuildConfig;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

/**
 * 餐厅网页
 */
public class HospitalWebActivity extends NBaseNetActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.wv_content)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_web;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
    }

    /**
     * Runs against bound fields, so binding must be done before initView.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("餐厅");
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BuildConfig.HIS_BASE_URL);
    }

    @Override
    public void onBackPressed() {
        // When there is no page to return to, the base class handles back. The toolbar back button
        // goes through here too.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.iv_finish)
    public void onFinishClicked(View view) {
        finish();
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, HospitalWebActivity.class);
        context.startActivity(starter);
    }
}
