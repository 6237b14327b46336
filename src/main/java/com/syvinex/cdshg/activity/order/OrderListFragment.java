/*
 * Lists the orders for a single OrderState, which it takes from its arguments, page by page with
 * PAGE_SIZE items per request. A pull-to-refresh or the initial load requests page 1 and replaces
 * the adapter data. Load-more requests the next page and appends to it. After each response, the
 * current page is recomputed from the number of loaded items, and load-more stays enabled only
 * while pageInfo reports more pages. EventBus events remove deleted orders and reload the all and
 * done tabs after an evaluation. Registration happens in findViewById and is undone in onDestroy.
 */
package com.syvinex.cdshg.activity.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.order.OrderAdapter;
import com.syvinex.cdshg.bean.event.OrderEvent;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.bean.order.OrderState;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetFragment;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.PageInfoBean;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends NBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String EXTRA_STATE = "EXTRA_STATE";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;

    private OrderAdapter mAdapter;
    private OrderState orderState;

    private static final int PAGE_SIZE = 20;
    private PageInfoBean pageInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // EXTRA_STATE must be present, because requestOrderList calls orderState.getState() and
        // would fail on null.
        orderState = (OrderState) getArguments().getSerializable(EXTRA_STATE);
        pageInfo = new PageInfoBean(PAGE_SIZE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sw.setOnRefreshListener(this);
        mAdapter = new OrderAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Converts 12dp to pixels once. For example, at a display density of 3.0 this gives a
            // 36px gap above each item.
            int offsetTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = offsetTop;
            }
        });
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.empty_order);
        // The empty view stays hidden until a refresh actually returns no orders, so it never
        // flashes before the first response.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(this);

        onRefresh();
        // Shows the spinner for the first request. onSubscribeEnd hides it again.
        sw.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Page 1 with refresh=true makes onNext replace, rather than append to, the list.
        requestOrderList(1, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Turning off load-more prevents repeated triggers while a page request is in flight.
        // onNext turns it back on according to isMore().
        mAdapter.setEnableLoadMore(false);
        requestOrderList(pageInfo.getCurrPage() + 1, false);
    }
    private void requestOrderList(int page, final boolean refresh) {
        NetApiGeneratorFactory.getNetApiCenter().orderList(page, pageInfo.getPageSize(), orderState.getState())
                .map(new ResponseFun<BaseResponseBean<List<OrderBean>>>())
                .compose(RxHelper.<BaseResponseBean<List<OrderBean>>>switchMainThread())
                .subscribe(new ShgNetApiObserver<BaseResponseBean<List<OrderBean>>>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        // The spinner and the load-more footer are both cleared, because this
                        // observer serves both refresh and load-more requests.
                        sw.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                        dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable with the fragment ties the request to the
                        // fragment's lifetime.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<OrderBean>> value) {
                        pageInfo.setPageTotal(value.getRecordsCount());
                        List<OrderBean> bean = value.data;
                        if (refresh) {
                            // Only a refresh can enable the empty view. An empty load-more page
                            // leaves the existing list unchanged.
                            if (bean == null || bean.isEmpty()) {
                                mAdapter.isUseEmpty(true);
                            }
                            mAdapter.setNewData(bean);
                        } else {
                            mAdapter.addData(bean);
                        }
                        // The page is derived from how many items the adapter holds, not
                        // incremented, so a refresh also resets it to the first page.
                        pageInfo.setCurrPage(Utils.calcCurrPageOfPages(mAdapter.getData().size(), pageInfo.getPageSize()));
                        mAdapter.setEnableLoadMore(pageInfo.isMore());
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelOrder(OrderEvent.DelOrder delOrder) {
        // Removes the order from this tab's list without a network reload.
        mAdapter.delOrder(delOrder.getOrderBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEvaluateSuccess(OrderEvent.EvaluateSuccess success) {
        // An evaluated order can only show up under the done and all tabs, so only those tabs
        // reload. onRefresh runs without showing the spinner.
        if (orderState == OrderState.STATE_DONE || orderState == OrderState.STATE_ALL) {
            sw.setRefreshing(false);
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in findViewById, which stops events from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
