/*
 * Lists the doctors available for registration and reloads them on swipe-to-refresh. findViewById
 * creates the adapter, and initView attaches it to the RecyclerView and starts the first load.
 * Each load replaces the adapter's whole data set with the list from getRealTimeDocList. The
 * refresh spinner is cleared when the request's subscription ends.
 */
package com.syvinex.cdshg.activity.hm;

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
import com.syvinex.cdshg.adapter.hm.HmDoctorRegistrationAdapter;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HmDoctorRegistrationListActivity extends NBaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.syvinex.cdshg.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(com.syvinex.cdshg.R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created in findViewById and attached in initView; each onNext replaces its contents.
     */
    private HmDoctorRegistrationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_hm_doctor_registration_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        mAdapter = new HmDoctorRegistrationAdapter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("医生列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
        swipeRefresh.setOnRefreshListener(this);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the first
        // load is started by calling onRefresh directly.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        NetApiGeneratorFactory.getNetApiCenter()
                .getRealTimeDocList()
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.<List<HisDoctorBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<HisDoctorBean>>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        HmDoctorRegistrationListActivity.this.dispose(d);
                        // The spinner is cleared here rather than in onNext, so clearing it
                        // depends on ShgNetApiObserver calling onSubscribeEnd, not on a list
                        // arriving.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        HmDoctorRegistrationListActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(List<HisDoctorBean> value) {
                        // setNewData replaces the data instead of appending, so repeated refreshes
                        // never duplicate rows, and an empty list leaves the screen empty.
                        mAdapter.setNewData(value);
                    }
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HmDoctorRegistrationListActivity.class);
        context.startActivity(intent);
    }
}
