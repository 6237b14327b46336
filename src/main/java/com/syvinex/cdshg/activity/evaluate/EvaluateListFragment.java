/*
 * Shows the goods list for one review tab. isComment comes from the arguments built by
 * getArguments and decides whether the request asks for reviewed or unreviewed goods. initView
 * attaches an adapter and starts a refresh. onRefresh sends the request, tracks it through the
 * base fragment's subscription helpers and puts the result into the adapter. A swipe and an
 * EvaluateSuccess event on the EventBus both run onRefresh again, so a review sent from another
 * screen reloads the list.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.evaluate.OrderEvaluateGoodsAdapter;
import com.syvinex.cdshg.bean.evaluate.EvaluateGoodsBean;
import com.syvinex.cdshg.bean.event.OrderEvent;
import com.syvinex.cdshg.net.NBaseNetFragment;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.EmptyUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateListFragment extends NBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String EXTRA_STATE = "STATE";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_goods)
    RecyclerView recyclerView;

    private boolean isComment;
    private OrderEvaluateGoodsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // This is the fragment's own getArguments(), not the static helper below, so the fragment
        // must be created with the Bundle that helper builds.
        isComment = getArguments().getBoolean(EXTRA_STATE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();

        mAdapter = new OrderEvaluateGoodsAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(getActivity(), R.mipmap.icon_empty_evaluate,
                R.string.str_empty_evaluate));
        // The empty placeholder stays hidden while nothing has loaded yet, so the blank list
        // before the first response shows no placeholder. onNext turns it on.
        mAdapter.isUseEmpty(false);

        swipeRefresh.setOnRefreshListener(this);
        // setRefreshing does not call the listener, so the spinner is shown here and onRefresh is
        // then called directly.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onRefresh() {
        // The second argument is "true" or "false", taken from isComment; for example, the 已评价 tab
        // sends "true". The first argument is always empty.
        NetApiGeneratorFactory.getNetApiCenter().getOrderGoodsListByEvaluate("", String.valueOf(isComment))
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<List<EvaluateGoodsBean>>())
                .compose(RxHelper.<List<EvaluateGoodsBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<EvaluateGoodsBean>>() {
                    @Override
                    public void onSubscribeEnd(Disposable disposable) {
                        // Releases the tracked request and stops the spinner, for a refresh
                        // started by a swipe, by initView or by the event.
                        EvaluateListFragment.this.dispose(disposable);
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        EvaluateListFragment.this.addSubscription(disposable);
                    }

                    @Override
                    public void onNext(List<EvaluateGoodsBean> value) {
                        // After data has loaded, an empty list shows the placeholder.
                        mAdapter.isUseEmpty(true);
                        mAdapter.setNewData(value);
                    }
                });
    }

    /**
     * Runs on the main thread, so it can touch swipeRefresh. GoodsEvaluateActivity posts this
     * event after a review is sent successfully.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEvaluateSuccess(OrderEvent.EvaluateSuccess evaluateSuccess) {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a fragment that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the Bundle this fragment reads in findViewById. EvaluateListActivity passes it
     * through TabInfo.
     */
    public static Bundle getArguments(Boolean comment) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_STATE, comment);
        return args;
    }
}
