/*
 * Shows one status's appointment records in a pull-to-refresh list with load-more paging. The
 * status comes from the arguments set by newInstance. onRefresh requests page 1 and replaces the
 * rows; onLoadMoreRequested requests the next page and appends; every response updates pageInfo so
 * the adapter knows whether more pages exist. A RefreshDoctorList event also reloads, and tapping
 * an item child opens RegistrationActivity with that record.
 */
package com.syvinex.cdshg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.RegistrationActivity;
import com.syvinex.cdshg.adapter.RegistrationHistoryAdapter;
import com.syvinex.cdshg.bean.Event;
import com.syvinex.cdshg.bean.HisRegisterHistoryBean;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;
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

/**
 * 预约记录列表，按预约状态加载
 */
public class DoctorRegisterHistoryFragment extends NBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String EXTRA_STATUS = "EXTRA_STATUS";
    /**
     * Sent as the page size on every request and used to work out the current page from the number
     * of rows held.
     */
    private static final int PAGE_SIZE = 20;

    SwipeRefreshLayout sw;
    RecyclerView rv;
    private RegistrationHistoryAdapter mAdapter;
    private String status;
    /**
     * Holds the server's record total and the page reached; created in findViewById.
     */
    private PageInfoBean pageInfo;

    public static DoctorRegisterHistoryFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString(EXTRA_STATUS, status);
        DoctorRegisterHistoryFragment fragment = new DoctorRegisterHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_register_history;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // Registration here is undone in onDestroy; while registered, onEventRefresh is delivered
        // on the main thread.
        EventBus.getDefault().register(this);
        // Without arguments, status stays null and is sent to the request as null.
        if (getArguments() != null) {
            status = getArguments().getString(EXTRA_STATUS);
        }
        // Rebuilt with currPage 0 and no total each time the view is created.
        pageInfo = new PageInfoBean(PAGE_SIZE);
        sw = getView().findViewById(R.id.sw);
        rv = getView().findViewById(R.id.rv);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sw.setOnRefreshListener(this);
        mAdapter = new RegistrationHistoryAdapter(R.layout.item_registration_history, null, true, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the record opened is the one
                // shown in the tapped row.
                HisRegisterHistoryBean.RegisterHistoryBean item = mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), RegistrationActivity.class);
                intent.putExtra("registerhistory", item);
                // The record is passed as an Intent extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("fulltime", mAdapter.getFullTime(item));
                intent.putExtra("flag_history", 0);
                startActivity(intent);
            }
        });

        // setRefreshing(true) does not call the listener, so the first page is requested directly
        // and the spinner is shown by hand.
        onRefresh();
        sw.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        requestRegisterHistory(1, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is switched off while a page loads so further scrolling cannot request the
        // same page twice; onNext switches it back on only if more pages remain.
        mAdapter.setEnableLoadMore(false);
        // If 40 rows are held at size 20 and currPage is 2, page 3 is requested.
        requestRegisterHistory(pageInfo.getCurrPage() + 1, false);
    }

    private void requestRegisterHistory(int page, final boolean refresh) {
        // A logged-in user is required: a null user ends in a NullPointerException at
        // user.getUserCode().
        UserInfo user = UserManager.INSTANCE.getUser();
        NetApiGeneratorFactory.getNetApiCenter()
                .getRegisterHistory(user.getUserCode(), user.getToken(), "", "", user.getUserCode(), status,
                        String.valueOf(page), String.valueOf(pageInfo.getPageSize()))
                .map(new ResponseFun<BaseResponseBean<List<HisRegisterHistoryBean.RegisterHistoryBean>>>())
                .compose(RxHelper.<BaseResponseBean<List<HisRegisterHistoryBean.RegisterHistoryBean>>>switchMainThread())
                .subscribe(new ShgNetApiObserver<BaseResponseBean<List<HisRegisterHistoryBean.RegisterHistoryBean>>>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        // Stops both the refresh spinner and the load-more footer, whichever
                        // started the request, then removes the disposable from the fragment's
                        // set.
                        sw.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                        dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Holding the disposable lets onDestroyView cancel the request, so no
                        // callback reaches views that are gone.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<HisRegisterHistoryBean.RegisterHistoryBean>> value) {
                        // The count is used as a number of records, not pages, because isMore
                        // compares currPage * pageSize against it.
                        pageInfo.setPageTotal(value.getRecordsCount());
                        List<HisRegisterHistoryBean.RegisterHistoryBean> list = value.data;
                        if (refresh) {
                            // A refresh replaces every row; a load-more appends the new page after
                            // the rows already held.
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // currPage is derived from the rows now held and the page size, so the
                        // next load-more follows the data actually received rather than the page
                        // number asked for.
                        pageInfo.setCurrPage(Utils.calcCurrPageOfPages(mAdapter.getData().size(), pageInfo.getPageSize()));
                        // With currPage 2 and size 20, a total of 45 gives 40 < 45 and keeps
                        // load-more on; a total of 40 turns it off.
                        mAdapter.setEnableLoadMore(pageInfo.isMore());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Event.RefreshDoctorList event) {
        // Reloads from page 1 without showing the spinner first.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in findViewById, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
