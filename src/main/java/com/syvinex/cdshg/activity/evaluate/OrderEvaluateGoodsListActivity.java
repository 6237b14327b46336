/*
 * Lists the products of one order that can be reviewed, with pull-to-refresh. startActivity passes
 * the order id as an extra, and findViewById reads it into orderNo, finishing the activity if it
 * is blank. initView sets up the adapter and list, registers this activity as the refresh
 * listener, and schedules a first load 300 ms later. Each onRefresh requests the order's goods by
 * orderNo, replaces the adapter's data with the result, and turns the refresh indicator off when
 * the subscription ends.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.evaluate.OrderEvaluateGoodsAdapter;
import com.syvinex.cdshg.bean.evaluate.EvaluateGoodsBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OrderEvaluateGoodsListActivity extends NBaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Key shared by startActivity and findViewById. Its value is what this class keeps in orderNo.
     */
    private static final String EXTRA_ORDER_ID = "ORDER_ID";
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private String orderNo;

    /**
     * Created in initView, and its whole data set is replaced on each refresh.
     */
    OrderEvaluateGoodsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluate_goods_list;
    }


    @Override
    public void findViewById(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderNo))
            finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("评价");
        mAdapter = new OrderEvaluateGoodsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.bindToRecyclerView(recyclerView);
        swipeRefresh.setOnRefreshListener(this);
        // The first load calls onRefresh directly after a 300 ms delay posted on swipeRefresh, not
        // through a pull gesture.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 300);


    }

    @Override
    public void onRefresh() {
        // The second argument is always passed as an empty string from here.
        NetApiGeneratorFactory.getNetApiCenter().getOrderGoodsListByEvaluate(orderNo,"")
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.<List<EvaluateGoodsBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<EvaluateGoodsBean>>(this) {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        OrderEvaluateGoodsListActivity.this.dispose(d);
                        // Switching the indicator off in onSubscribeEnd ends the spinner started
                        // by a pull gesture.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        OrderEvaluateGoodsListActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(List<EvaluateGoodsBean> value) {
                        // setNewData replaces the list rather than appending, so repeated
                        // refreshes never duplicate items.
                        mAdapter.setNewData(value);
                    }
                });
    }

    @OnClick(R.id.iv_tools_left)

    public void onBackClicked(View v) {
        finish();
    }


    /**
     * orderId must be non-empty, or the new page finishes at once.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, OrderEvaluateGoodsListActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}
