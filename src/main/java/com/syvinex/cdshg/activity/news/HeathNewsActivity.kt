/*
 * Shows a pull-to-refresh list of news items loaded from a health API. The findViewById(Bundle)
 * override creates the adapter and API client; initView then wires the views and starts the first
 * load. Each refresh sends one request and rejects any response whose status is non-zero. It
 * passes the data to the adapter and stops the spinner when the subscription ends.
 */
package com.syvinex.cdshg.activity.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import butterknife.OnClick

import com.syvinex.cdshg.R
import com.syvinex.cdshg.adapter.news.HeathNewsAdapter
import com.syvinex.cdshg.bean.news.HeathNewsBean
import com.syvinex.cdshg.net.ClientGeneratorFactory
import com.syvinex.cdshg.net.HeathApiCenter
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.exception.ResponseException
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver

import io.reactivex.disposables.Disposable


class HeathNewsActivity : NBaseNetActivity() , SwipeRefreshLayout.OnRefreshListener{
    /**
     * Both lateinit fields are set in findViewById(Bundle), so that hook must run before initView
     * or onRefresh touch them.
     */
    private lateinit var mAdapter: HeathNewsAdapter
    private lateinit var api : HeathApiCenter
    /**
     * These getters have no backing field, so every access calls findViewById again.
     */
    private val swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
    private val tv_title_center: android.widget.TextView get() = findViewById(R.id.tv_title_center)
    private val recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun startActivity(context : Context){
            val intent = Intent(context,HeathNewsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_heath_news
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        mAdapter = HeathNewsAdapter()
        api = ClientGeneratorFactory.createHeathService(HeathApiCenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        swipe_refresh.setOnRefreshListener(this)
        tv_title_center.text = "资讯"
        recycler_view.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(recycler_view)
        mAdapter.setEmptyView(R.layout.empty_view)
        // The empty view stays off until the first response arrives, so it does not appear over a
        // list that is still loading.
        mAdapter.isUseEmpty(false)
        // Calling onRefresh directly does not show the spinner, so it is switched on by hand here.
        swipe_refresh.isRefreshing = true
        onRefresh()
    }

    override fun onRefresh() {
        // The arguments are always 1 and 50, so each refresh repeats the same request and
        // setNewData replaces the whole list.
        api.getNews(1,50).map {
            // Throwing here sends the failure to the observer's error path, so onNext never
            // receives data with a bad status.
            if(it.status != 0){
                throw ResponseException("数据错误")
            }
            it.data
        }.compose(RxHelper.switchMainThread()).subscribe(object : ShgNetApiObserver<List<HeathNewsBean>>(){
            override fun onNext(value: List<HeathNewsBean>?) {
                mAdapter.isUseEmpty(true)
                mAdapter.setNewData(value)
            }

            override fun onSubscribe(d: Disposable?) {
                super.onSubscribe(d)
                addSubscription(d)
            }

            override fun onSubscribeEnd(d: Disposable?) {
                // Stops the spinner that was started in initView or by the swipe gesture.
                swipe_refresh.isRefreshing = false
                dispose(d)
            }
        })
    }

    @OnClick(R.id.iv_tools_left)
    fun onBackClicked(v : View){
        onBackPressed()
    }
}
