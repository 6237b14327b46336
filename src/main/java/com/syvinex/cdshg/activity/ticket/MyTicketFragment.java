/*
 * Shows a pull-to-refresh coupon list for one status, chosen when the fragment is built through
 * newInstance. findViewById reads that status from the arguments and rejects anything other than
 * the three status constants. initView sets up the list and starts the first load. onRefresh waits
 * 400 ms on the refresh view, then stops the spinner and shows a list of three newly constructed
 * TicketBean objects.
 */
package com.syvinex.cdshg.activity.ticket;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.ticket.TicketAdapter;
import com.syvinex.cdshg.bean.ticket.TicketBean;
import com.syvinex.cdshg.net.NBaseNetFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTicketFragment extends NBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 未使用
     */
    public static final int STATUS_TO_USE = 0;
    /**
     * 已使用
     */
    public static final int STATUS_USED = 1;
    /**
     * 已过期
     */
    public static final int STATUS_OVERDUE = 2;

    /**
     * Argument key shared by obtainBundle and findViewById.
     */
    private static final String EXTRA_STATUS = "EXTRA_STATUS";
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;

    private int status;
    private TicketAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_ticket;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        mAdapter = new TicketAdapter(TicketAdapter.TYPE_TICKET_LIST);
        // Needs arguments from obtainBundle. A fragment built without them has null getArguments,
        // and a bundle lacking the key reads as 0.
        status = getArguments().getInt(EXTRA_STATUS);
        if (STATUS_TO_USE != status && STATUS_USED != status && STATUS_OVERDUE != status) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sw.setOnRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.bindToRecyclerView(rv);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.isUseEmpty(false);
        // A load started from code does not show the spinner on its own, so it is switched on
        // before calling onRefresh.
        sw.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Posted on the refresh view, so the runnable runs on the main thread after 400 ms.
        sw.postDelayed(new Runnable() {
            @Override
            public void run() {
                sw.setRefreshing(false);
                List<TicketBean> ticketBeans = new ArrayList<>();
                ticketBeans.add(new TicketBean());
                ticketBeans.add(new TicketBean());
                ticketBeans.add(new TicketBean());
                // The empty view is enabled only when data is delivered, so it stays hidden during
                // the first wait.
                mAdapter.isUseEmpty(true);
                mAdapter.setNewData(ticketBeans);
            }
        }, 400);
    }


    public static MyTicketFragment newInstance(int status) {
        MyTicketFragment fragment = new MyTicketFragment();
        fragment.setArguments(obtainBundle(status));
        return fragment;
    }

    public static Bundle obtainBundle(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STATUS, status);
        return bundle;
    }
}
