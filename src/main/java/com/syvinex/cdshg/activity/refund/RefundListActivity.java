/*
 * Shows the user's refund and after-sales list in a pull-to-refresh list. initView sets up the
 * title, list and adapter, then starts the first load by turning on the spinner and calling
 * onRefresh itself. Each later swipe calls onRefresh again. Each load requests refundList from the
 * network API, replaces the adapter's data with the result, and stops the spinner in
 * onSubscribeEnd. Other screens open it through startActivity or obtainIntent.
 */
package com.syvinex.cdshg.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.adapter.refund.RefundListAdapter;
import com.syvinex.cdshg.bean.refund.RefundDetailsBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.EmptyUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 退款列表
 *
 * @see #obtainIntent(Context)
 **/
public class RefundListActivity extends NBaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(com.syvinex.cdshg.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.sw)
    SwipeRefreshLayout sw;

    /**
     * Created and bound to rv in initView. onRefresh replaces its whole data set on each response,
     * so it must exist before the first load starts.
     */
    RefundListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_refund_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("退款/售后");
        sw.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RefundListAdapter();
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(this, com.syvinex.cdshg.R.mipmap.ico_no_data, com.syvinex.cdshg.R.string.str_empty_refund));
        // The empty view is attached but switched off here, so an empty list is not shown as "no
        // refunds" while the first request is still running. onNext switches it on once a response
        // has arrived.
        mAdapter.isUseEmpty(false);
        // Calling onRefresh from code does not show the spinner the way a user swipe does, so it
        // is turned on by hand before the first load.
        sw.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        NetApiGeneratorFactory.getNetApiCenter()
                .refundList()
                .compose(RxHelper.<List<RefundDetailsBean>>transformerData())
                .subscribe(new ShgNetApiObserver<List<RefundDetailsBean>>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        // Releases the subscription registered in onSubscribe and hides the
                        // spinner started by initView or by a swipe.
                        dispose(d);
                        sw.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the disposable to the activity through addSubscription, after the
                        // base observer has received it.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(List<RefundDetailsBean> value) {
                        // From the first response on, an empty list shows the empty view.
                        // setNewData replaces the old items rather than appending, so a refresh
                        // never duplicates entries.
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(value);
                    }
                });
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }


    public static void startActivity(Context context) {
        context.startActivity(obtainIntent(context));
    }

    /**
     * Returns an explicit intent for callers that want to add flags or extras before starting.
     * startActivity simply passes this intent to the context.
     */
    public static Intent obtainIntent(Context context) {
        return new Intent(context, RefundListActivity.class);
    }
}
