/*
 * Lists doctors with schedules in a date range built from today, in a pull-to-refresh list.
 * initView shows the spinner and loads once; each swipe reloads, and every response replaces all
 * rows. ResponseFun and ResponseFilterFun unwrap the response before it reaches the main thread,
 * and the base fragment holds the request's disposable until it ends.
 */
package com.syvinex.cdshg.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.DoctorRegistrationAdapter;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetFragment;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

/**
 * 预约挂号医生列表
 */
public class DoctorRegistrationFragment extends NBaseNetFragment {

    SwipeRefreshLayout sw;
    RecyclerView rv;
    /**
     * Created in initView; holds no rows until the first response arrives.
     */
    DoctorRegistrationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doctor_registration;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        sw = getView().findViewById(R.id.sw);
        rv = getView().findViewById(R.id.rv);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAdapter = new DoctorRegistrationAdapter();
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestDoctorList();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(rv);
        // The spinner is set by hand because setRefreshing(true) does not call the listener, so
        // the request follows directly.
        sw.setRefreshing(true);
        requestDoctorList();
    }

    //获取排班医生，科室与医生不限
    private void requestDoctorList() {
        UserInfo user = UserManager.INSTANCE.getUser();
        // One Date feeds both bounds, so start and end are computed from the same instant.
        Date date = new Date();
        NetApiGeneratorFactory.getNetApiCenter()
                .getDoctorRegistrationList(user.getUserCode(), user.getToken(), null, null,
                        Utils.getStartDate(date), Utils.getEndDate(date))
                .map(new ResponseFun<BaseResponseBean<List<HisDoctorBean>>>())
                .map(new ResponseFilterFun<List<HisDoctorBean>>())
                .compose(RxHelper.<List<HisDoctorBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<HisDoctorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        // Removes the disposable and stops the spinner once the request ends.
                        dispose(d);
                        sw.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<HisDoctorBean> data) {
                        // Each response replaces the list, so a refresh never duplicates rows.
                        mAdapter.setNewData(data);
                    }
                });
    }
}
