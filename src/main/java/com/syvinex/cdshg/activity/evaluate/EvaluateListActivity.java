/*
 * Shows a screen with two fixed tabs: one lists goods still waiting for a review and one lists
 * goods already reviewed, and each tab carries EvaluateListFragment arguments. findViewById reads
 * the requested starting tab from the launch intent and falls back to the waiting tab. initView
 * then builds the tabs from EvaluateState entries and selects the requested one. A TabSelected
 * listener, built with the fragment manager and the fl_content container, gets the starting tab by
 * a direct call and later tab changes through the TabLayout. The static helpers build intents that
 * pick the starting tab.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.view.TabInfo;
import com.syvinex.cdshg.view.TabSelected;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :评价列表
 */
public class EvaluateListActivity extends NBaseNetActivity {

    /**
     * These are the values of the EVALUATE_STATE extra. Any other non-empty value opens the second
     * tab, because initTabLayout only tests for KEY_EVALUATING.
     */
    private static final String KEY_EVALUATING = "EVALUATING";
    private static final String KEY_EVALUATED = "EVALUATED";
    private static final String EXTRA_EVALUATE_STATE = "EVALUATE_STATE";

    @BindView(com.syvinex.cdshg.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    /**
     * R here is the baseview library's resource class, so this id and iv_tools_left come from that
     * library, while app ids are written with the full package name.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;

    private String evaluateState = KEY_EVALUATING;

    private LayoutInflater mInflater;
    private TabLayout.OnTabSelectedListener selectedListener;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_evaluate_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);
        // A missing or empty extra falls back to KEY_EVALUATING, which means tab 0.
        evaluateState = getIntent().getStringExtra(EXTRA_EVALUATE_STATE);
        if (TextUtils.isEmpty(evaluateState)) {
            evaluateState = KEY_EVALUATING;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("评价中心");

        ViewCompat.setElevation(tabLayout, 0f);

        // List order fixes the tab indexes: 0 is 待评价 (isComment false) and 1 is 已评价 (isComment
        // true). initTabLayout relies on this order when it picks the starting tab.
        List<EvaluateState> states = new ArrayList<>();
        states.add(new EvaluateState("待评价", 0));
        states.add(new EvaluateState("已评价", 1));
        initTabLayout(states);
    }

    private void initTabLayout(List<EvaluateState> states) {
        // Fixed mode makes the two tabs share the strip's width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (EvaluateState state : states) {
            TabInfo tabInfo = new TabInfo(state.name, EvaluateListFragment.class,
                    EvaluateListFragment.getArguments(state.isComment()));
            TabLayout.Tab tab = tabLayout.newTab();
            // The TabInfo is stored in the tab's tag, and the inflated view shows the tab's name.
            tab.setTag(tabInfo).setCustomView(obtainTabView(state.name));
            tabLayout.addTab(tab);
        }
        selectedListener = new TabSelected(this, getSupportFragmentManager(), com.syvinex.cdshg.R.id.fl_content);
        TabLayout.Tab tab;
        // This needs findViewById to have set evaluateState first. For example,
        // obtainEvaluatedIntent gives "EVALUATED", which is not KEY_EVALUATING, so tab 1 is
        // chosen.
        if (KEY_EVALUATING.equals(evaluateState)) {
            tab = tabLayout.getTabAt(0);
        } else {
            tab = tabLayout.getTabAt(1);
        }
        tab.select();
        // The listener is not attached yet, so select() notifies nobody. The direct call handles
        // the starting tab exactly once, and attaching the listener afterwards means only later
        // changes reach it.
        selectedListener.onTabSelected(tab);
        tabLayout.setOnTabSelectedListener(selectedListener);
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    private View obtainTabView(String typeName) {
        // Each call inflates a new view, because one view can back only one tab.
        View view = mInflater.inflate(com.syvinex.cdshg.R.layout.view_tab_product_type, null);
        TextView tvName = view.findViewById(com.syvinex.cdshg.R.id.tv_name);
        tvName.setText(typeName);
        return view;
    }

    /**
     * Opens the screen with the waiting-for-review tab selected.
     */
    public static void startActivity(Context context) {
        startActivity(context, obtainEvaluatingIntent(context));
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static Intent obtainEvaluatingIntent(Context context) {
        Intent intent = new Intent(context, EvaluateListActivity.class);
        intent.putExtra(EXTRA_EVALUATE_STATE, KEY_EVALUATING);
        return intent;
    }

    public static Intent obtainEvaluatedIntent(Context context) {
        Intent intent = new Intent(context, EvaluateListActivity.class);
        intent.putExtra(EXTRA_EVALUATE_STATE, KEY_EVALUATED);
        return intent;
    }

    /**
     * Pairs a tab label with a state code. Code 1 is the only value isComment treats as true.
     */
    private static class EvaluateState {
        String name;
        int state;

        public EvaluateState(String name, int state) {
            this.name = name;
            this.state = state;
        }

        public boolean isComment() {
            return state == 1;
        }
    }
}
