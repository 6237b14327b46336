/*
 * Screen whose WebView loads the shopping mall address from BuildConfig with JavaScript on. Back
 * press walks back through the page history, and a separate button closes the screen at once.
 */
package com.syvinex.cdshg.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.BuildConfig;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

/**
 * 商城网页
 */
public class ShoppingMallWebActivity extends NBaseNetActivity {

    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_mall_web;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
    }

    /**
     * Uses the bound title and WebView, so the view fields must be bound before this runs.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("商城");
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing the
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BuildConfig.HIS_SHOPPING_MALL_URL);
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first. Only on the first page does the base class handle
        // it, and the toolbar back button takes the same path.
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
        Intent starter = new Intent(context, ShoppingMallWebActivity.class);
        context.startActivity(starter);
    }
}
