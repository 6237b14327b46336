/*
 * Shows the user's coupons under three tabs (unused, used and expired) in one pull-to-refresh
 * list. A single componMyList request returns all three groups at once. onRefresh keeps that
 * response in ticketStatusBean, writes each group's total into its tab label, and redraws the
 * selected tab. Switching tabs makes no new request: changeTab only feeds the stored group for
 * that tab into the shared adapter, and it does nothing until the first response has arrived.
 * initView relies on the inflater, adapter and empty view created in findViewById.
 */
package com.syvinex.cdshg.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.adapter.ticket.TicketAdapter;
import com.syvinex.cdshg.bean.ticket.TicketBean;
import com.syvinex.cdshg.bean.ticket.TicketStatusBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.EmptyUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的优惠券
 *
 * @see #startActivity(Context)
 */
public class MyTicketActivity extends NBaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.syvinex.cdshg.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(com.syvinex.cdshg.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * 优惠券适配器
     */
    private TicketAdapter mAdapter;

    /**
     * 用于创建标签页的view
     */
    private LayoutInflater mInflater;
    /**
     * 无数据时显示的view
     */
    private View emptyView;

    /**
     * Latest response holding all three coupon groups. It is null until the first load delivers
     * data, and changeTab returns early while it is null.
     */
    private TicketStatusBean ticketStatusBean;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_my_ticket;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);
        // One adapter serves all three tabs. changeTab switches its status before swapping in each
        // tab's data.
        mAdapter = new TicketAdapter(TicketAdapter.TYPE_TICKET_LIST, TicketStatus.NORMAL);
        emptyView = EmptyUtil.getEmptyImgTextView(this, com.syvinex.cdshg.R.mipmap.icon_empty_my_ticket, com.syvinex.cdshg.R.string.str_empty_my_ticket, com.syvinex.cdshg.R.string.str_empty_my_ticket_2);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("我的优惠券");
        // Each label starts with a count of 0 in brackets. setTabValue later replaces that number
        // with the real total, so the digits must stay in the text.
        Tab[] tabs = {
                new Tab(obtainTabView("未使用(0)"), TicketStatus.UNUSED),
                new Tab(obtainTabView("已使用(0)"), TicketStatus.USED),
                new Tab(obtainTabView("已过期(0)"), TicketStatus.EXPIRED)
        };
        for (int i = 0; i < tabs.length; i++) {
            Tab tab = tabs[i];
            // The status is stored as the tab's tag and read back in changeTab; this is how a tab
            // finds its coupon group.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab.tabView).setTag(tab.status));
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Selected before the listener is set, so this first selection does not call changeTab.
        // The list is filled once onNext runs.
        tab.select();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);
        // Same path as a swipe but started from code, so the spinner is turned on manually.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }


    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }


    private View obtainTabView(String typeName) {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        View view = mInflater.inflate(com.syvinex.cdshg.R.layout.view_tab_ticket_type, null);
        TextView tvName = view.findViewById(com.syvinex.cdshg.R.id.tv_name);
        tvName.setText(typeName);
        return view;
    }

    @Override
    public void onRefresh() {
        NetApiGeneratorFactory.getNetApiCenter()
                .componMyList()
                .compose(RxHelper.<TicketStatusBean>transformerData())
                .subscribe(new ShgNetApiObserver<TicketStatusBean>() {

                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        swipeRefresh.setRefreshing(false);
                        dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(TicketStatusBean value) {
                        // Stored before setTab and changeTab run, since changeTab reads its lists
                        // from this field.
                        ticketStatusBean = value;
                        setTab(value.getUnUsed().getTotalCount(), value.getUsed().getTotalCount(), value.getExpired().getTotalCount());
                        tabLayout.setVisibility(View.VISIBLE);
                        // Re-applies whichever tab is selected now, so a refresh while on the used
                        // tab keeps showing used coupons with the new data.
                        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                        changeTab(tab);
                    }
                });
    }


    private void changeTab(TabLayout.Tab tab) {
        if (ticketStatusBean == null) {
            return;
        }
        // Every tab carries a tag set in initView. Only UNUSED, USED and EXPIRED are used as tags,
        // so NORMAL never reaches this switch.
        TicketStatus status = (TicketStatus) tab.getTag();
        switch (status) {
            case USED:
                mAdapter.setStatus(TicketStatus.USED);
                setRecyclerAdapter(mAdapter, ticketStatusBean.getUsed().getData());
                break;
            case UNUSED:
                mAdapter.setStatus(TicketStatus.UNUSED);
                setRecyclerAdapter(mAdapter, ticketStatusBean.getUnUsed().getData());
                break;
            case EXPIRED:
                mAdapter.setStatus(TicketStatus.EXPIRED);
                setRecyclerAdapter(mAdapter, ticketStatusBean.getExpired().getData());
                break;
        }
    }

    private void setTab(int unusedNum, int usedNum, int expiredNum) {
        // Only updates when exactly the three tabs from initView exist. Their order (unused, used,
        // expired) matches the three arguments.
        if (tabLayout.getTabCount() == 3) {
            setTabValue(tabLayout.getTabAt(0), unusedNum);
            setTabValue(tabLayout.getTabAt(1), usedNum);
            setTabValue(tabLayout.getTabAt(2), expiredNum);
        }
    }

    private void setTabValue(TabLayout.Tab tab, int num) {
        TextView textView = tab.getCustomView().findViewById(com.syvinex.cdshg.R.id.tv_name);
        String text = textView.getText().toString();
        // Every run of digits becomes num. For example, "已使用(12)" with num 3 becomes "已使用(3)",
        // because the pattern matches the old count however many digits it has.
        textView.setText(text.replaceAll("(\\d+)", String.valueOf(num)));
    }


    private void setRecyclerAdapter(TicketAdapter adapter, List<TicketBean> data) {
        // Turns the empty view on only once real data is shown, matching the false set in
        // initView.
        adapter.isUseEmpty(true);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
    }


    private static class Tab {
        View tabView;
        TicketStatus status;

        public Tab(View tabView, TicketStatus status) {
            this.tabView = tabView;
            this.status = status;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyTicketActivity.class);
        context.startActivity(intent);
    }
}
