/*
 * Shows the user's orders split into four tabs: all, unpaid, waiting for use and done. Each tab
 * carries a custom label view and a TabInfo tag that names OrderListFragment, with a bundle
 * holding that tab's OrderState. TabSelected uses that tag to place the matching fragment into
 * fl_content. The first tab is shown by calling the selection handler directly before the listener
 * is installed.
 */
package com.syvinex.cdshg.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.order.OrderState;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.view.TabInfo;
import com.syvinex.cdshg.view.TabSelected;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class OrderListActivity extends NBaseNetActivity {

    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    LayoutInflater mInflater;
    private TabSelected tabSelected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

        // obtainTabView inflates through this field, so it must be set before initView builds the
        // tabs.
        mInflater = LayoutInflater.from(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Zero elevation removes the shadow under the tab strip.
        ViewCompat.setElevation(tabLayout, 0);
        tvTitleCenter.setText("我的订单");
        List<OrderState> stateList = new ArrayList<>();
        // Insertion order fixes the tab order, so index 0 is STATE_ALL and becomes the initial
        // tab.
        stateList.add(OrderState.STATE_ALL);
        stateList.add(OrderState.STATE_UNPAID);
        stateList.add(OrderState.STATE_WAIT_FOR_USE);
        stateList.add(OrderState.STATE_DONE);
        for (OrderState orderState : stateList) {
            Bundle bundle = new Bundle();
            // OrderListFragment reads this key back in its own setup to decide which orders to
            // request.
            bundle.putSerializable(OrderListFragment.EXTRA_STATE, orderState);
            TabInfo tabInfo = new TabInfo(orderState.getName(), OrderListFragment.class, bundle);
            tabLayout.addTab(tabLayout.newTab().setCustomView(obtainTabView(orderState.getName())).setTag(tabInfo));
        }
        tabSelected = new TabSelected(this, getSupportFragmentManager(), R.id.fl_content);

        // Adding tabs to an empty layout already selects tab 0, so select() triggers no callback.
        // For that reason onTabSelected is invoked by hand to load the first fragment.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
        tabSelected.onTabSelected(tab);

        // The listener is registered only after the manual call, so the first fragment is not
        // loaded twice.
        tabLayout.setOnTabSelectedListener(tabSelected);
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * 创建标签页的视图
     */
    private View obtainTabView(String typeName) {
        // A null parent means the inflated root's layout params are ignored; the tab supplies its
        // own.
        View view = mInflater.inflate(R.layout.view_tab_product_type, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(typeName);
        return view;
    }

    public static void startActivity(Context context) {
        context.startActivity(getIntent(context));
    }

    /**
     * Exposed separately so callers can add flags or extras before starting the activity.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }
}
