/*
 * Shows the user's collected doctors in a RecyclerView with pull-to-refresh, plus a no-data view
 * whose link opens DoctorRegisterActivity. findViewById inflates that no-data view before initView
 * hands it to the adapter. The first load starts 300 ms after initView with the spinner shown, and
 * pull-to-refresh runs the same call with refresh set to true. Results are switched to the main
 * thread, and the request's subscription is tracked by the activity until onSubscribeEnd disposes
 * it and stops the spinner.
 */
package com.syvinex.cdshg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.DoctorRegistrationAdapter;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DoctorCollectListActivity extends NBaseNetActivity {
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Inflated with no parent and attached to the adapter only as its empty view.
     */
    View empty;
    DoctorRegistrationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_collect_list;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // The click listener is wired by hand because this view lives outside the activity layout
        // that ButterKnife binds.
        empty = LayoutInflater.from(this).inflate(R.layout.view_user_doctor_collect_no_data, null);
        View toCollect = ButterKnife.findById(empty, R.id.tv_to_collect);
        toCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToCollectClicked(v);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("我的医生");
        mAdapter = new DoctorRegistrationAdapter();
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCollectList(1, true);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(empty);
        // The empty view stays hidden until the first result, so the placeholder does not flash
        // while loading. onNext turns it on for an empty refresh, and nothing turns it off again.
        mAdapter.isUseEmpty(false);
        // Posting through sw delays the first load by 300 ms and runs it on the main thread, with
        // the spinner already showing.
        sw.postDelayed(new Runnable() {
            @Override
            public void run() {
                sw.setRefreshing(true);
                requestCollectList(1, true);
            }
        }, 300);

    }

    /**
     * When refresh is true the adapter's data is replaced; otherwise the new items are appended.
     */
    private void requestCollectList(int page, final boolean refresh) {
        NetApiGeneratorFactory.getNetApiCenter()
                .getDoctorCollectList()
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<List<HisDoctorBean>>())
                .compose(RxHelper.<List<HisDoctorBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<HisDoctorBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        DoctorCollectListActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        DoctorCollectListActivity.this.dispose(d);
                        sw.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<HisDoctorBean> data) {
                        if (refresh) {
                            // For example, a refresh that returns an empty list enables the empty
                            // view, and setNewData then clears the list, so the placeholder with
                            // its link is shown.
                            if (data.isEmpty()){
                                mAdapter.isUseEmpty(true);
                            }
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                });
    }

    public void onToCollectClicked(View view) {
        startActivity(new Intent(this, DoctorRegisterActivity.class));
    }

    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Static launcher that takes no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DoctorCollectListActivity.class);
        context.startActivity(intent);
    }
}
