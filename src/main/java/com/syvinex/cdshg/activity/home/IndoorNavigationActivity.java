/*
 * Screen that sets its title and hands page display to an IndoorNavigationHelper. The helper is
 * created in findViewById, attached to the bound WebView's parent container and loaded in
 * initView, and detached in onDestroy.
 */
package com.syvinex.cdshg.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

/**
 * 室内导航
 */
public class IndoorNavigationActivity extends NBaseNetActivity {

    @BindView(R.id.wv_content)
    WebView mWebView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private IndoorNavigationHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_indoor_navigation;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // helper must exist before initView calls onAttach and load, so findViewById has to run
        // first.
        helper = new IndoorNavigationHelper(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("室内导航");
        // 导航页面由helper的WebView显示，放在布局中WebView所在的容器里
        helper.onAttach((ViewGroup) mWebView.getParent());
        helper.load();
    }

    @Override
    protected void onDestroy() {
        // onDetach pairs with the onAttach call made in initView.
        helper.onDetach();
        super.onDestroy();
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        // Goes through onBackPressed, so the toolbar button behaves like the system back key.
        onBackPressed();
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, IndoorNavigationActivity.class);
        context.startActivity(starter);
    }
}
