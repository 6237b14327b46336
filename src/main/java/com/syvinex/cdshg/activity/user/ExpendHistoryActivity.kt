/*
 * Shows the user's package records in a pull-to-refresh list loaded from countList(). Views come
 * from ButterKnife @BindView fields, so initView depends on binding having happened before it
 * runs. The swipe gesture and the initial load, which is posted 300 ms after initView, both call
 * onRequestList. That method unwraps the response through ResponseFun, turns null data into an
 * empty list, and moves delivery to the main thread before feeding the adapter.
 */
package com.syvinex.cdshg.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.syvinex.cdshg.R
import com.syvinex.cdshg.adapter.ExpendHistoryAdapter
import com.syvinex.cdshg.bean.user.ExpendHistoryBean
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.EmptyUtil

import io.reactivex.disposables.Disposable

// 我的套餐记录
class ExpendHistoryActivity : NBaseNetActivity() {

    @BindView(R.id.rv)
    lateinit var rv: RecyclerView

    @BindView(R.id.tv_title_center)
    lateinit var tvTitleCenter: TextView

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var mExpendHistoryAdapter: ExpendHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_expend_history
    }

    /**
     * Left empty because every view here is bound by the annotations.
     */
    override fun findViewById(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mExpendHistoryAdapter = ExpendHistoryAdapter()
        rv.layoutManager = LinearLayoutManager(this@ExpendHistoryActivity)
        mExpendHistoryAdapter.bindToRecyclerView(rv)
        mExpendHistoryAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(this@ExpendHistoryActivity,
                R.mipmap.ico_no_data, R.string.str_empty_expend_history))
        // The empty view is held back until a response arrives, so the blank list does not show
        // the no-data image during the first load.
        mExpendHistoryAdapter.isUseEmpty(false)

        tvTitleCenter.text = "我的套餐记录"

        swipeRefresh.setOnRefreshListener { onRequestList() }
        // The first load runs in a posted callback 300 ms later rather than inline. The spinner is
        // set by hand because a direct call does not animate it.
        swipeRefresh.postDelayed({
            swipeRefresh.isRefreshing = true
            onRequestList()
        }, 300)
    }

    fun onRequestList() {
        NetApiGeneratorFactory.getNetApiCenter()
                .countList()
                .map(ResponseFun())
                .map { t ->
                    var data: List<ExpendHistoryBean>? = t.data
                    // A response with null data becomes an empty list. onNext then receives [] and
                    // the adapter shows the empty view instead of getting null.
                    if (data == null) {
                        data = ArrayList()
                    }
                    data
                }
                .compose(RxHelper.switchMainThread())
                .subscribe(object : ShgNetApiObserver<List<ExpendHistoryBean>>() {
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                        // The spinner is cleared when the request ends, whether it was started by
                        // a swipe or by the delayed first load.
                        swipeRefresh.isRefreshing = false
                    }

                    override fun onNext(t: List<ExpendHistoryBean>) {
                        mExpendHistoryAdapter.isUseEmpty(true)
                        mExpendHistoryAdapter.setNewData(t)
                    }

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * The back button id comes from com.alroto.baseview's R, not this app's R.
     */
    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, ExpendHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
