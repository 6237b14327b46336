/*
 * Shows a pull-to-refresh list of coupons loaded from couponList() and lets the user claim one
 * when a TicketEvent.GetTicketEvent arrives on the main thread through EventBus; a successful
 * claim reloads the list. After each list request ends, a one-time guide mask is shown unless the
 * "guide" flag in the "mask" preferences is already true. Tapping the mask sets that flag and
 * hides it, and back presses are ignored while the mask is visible. The EventBus registration in
 * findViewById is paired with the unregistration in onDestroy, and each network subscription is
 * passed to addSubscription and later released through dispose.
 */
package com.syvinex.cdshg.activity.ticket

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.LoginActivity
import com.syvinex.cdshg.adapter.ticket.TicketAdapter
import com.syvinex.cdshg.bean.event.TicketEvent
import com.syvinex.cdshg.bean.ticket.TicketBean
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.EmptyUtil
import com.syvinex.cdshg.utils.ToastUtil

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 领券中心
 */
class TicketCenterActivity : NBaseNetActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in findViewById, so that method must run before initView or onRefresh touches this
     * lateinit field.
     */
    lateinit var mAdapter: TicketAdapter
    lateinit var tvTitle: TextView
    lateinit var preferences: SharedPreferences

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_center
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mAdapter = TicketAdapter(TicketAdapter.TYPE_TICKET_CENTER)
        // This private preferences file holds only the "guide" boolean read by showMask and
        // written by dismissMask.
        preferences = getSharedPreferences("mask", Context.MODE_PRIVATE)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tvTitle = findViewById<TextView>(R.id.tv_title_center)
        tvTitle.text = "领券中心"
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        mAdapter.setEmptyView(EmptyUtil.getEmptyImgTextView(context,
                R.mipmap.ico_no_data,
                R.string.str_empty_ticket_center))
        // The empty view stays off until the first response, so the no-data image does not show in
        // the blank list during the initial load; onNext turns it back on.
        mAdapter.isUseEmpty(false)
        // The spinner is switched on by hand because calling onRefresh directly does not start the
        // SwipeRefreshLayout indicator itself.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
        onRefresh()
    }

    override fun onRefresh() {
        NetApiGeneratorFactory.getNetApiCenter()
                .couponList()
                .compose(RxHelper.transformerData())
                .subscribe(object : ShgNetApiObserver<List<TicketBean>>(this) {
                    override fun onNext(t: List<TicketBean>?) {
                        mAdapter.isUseEmpty(true)
                        mAdapter.setNewData(t!!)
                    }

                    // When the request ends, the spinner stops and the guide mask may appear, so
                    // the mask only shows after a load attempt.
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                        this@TicketCenterActivity.showMask()
                    }

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    @OnClick(R.id.ll_mask)
    fun onMaskClicked(view: View) {
        this.dismissMask()
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    @OnClick(R.id.iv_ticket_center)
    fun onTicketCenterClicked(view: View) {
        // Viewing your own coupons needs a session; otherwise the login screen opens instead.
        if (UserManager.isLogin()) {
            MyTicketActivity.startActivity(this)
        } else {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD)
        }
    }

    /**
     * The claimed coupon's id comes from event.bean. A logged-out user is sent to login and no
     * request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TicketEvent.GetTicketEvent) {
        if (UserManager.isLogin()) {
            NetApiGeneratorFactory.getNetApiCenter()
                    .couponReceive(event.bean.id)
                    .compose(RxHelper.transformerData())
                    .subscribe(object : ShgNetApiObserver<Boolean>(this) {
                        override fun onNext(t: Boolean?) {
                            // Only a true result gives feedback and triggers a refresh, so the
                            // list shows the coupon's new state; false changes nothing on screen.
                            if (t!!) {
                                ToastUtil.show(context, "领取成功")
                                onRefresh()
                            }
                        }

                        override fun onSubscribe(d: Disposable?) {
                            super.onSubscribe(d)
                            addSubscription(d)
                        }

                        override fun onSubscribeEnd(d: Disposable?) {
                            dispose(d)
                        }
                    })
        } else {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD)
        }
    }

    override fun onBackPressed() {
        // While the guide mask is visible, back does nothing, so the user has to tap the mask,
        // which sets the flag, to leave the guide.
        if (findViewById<LinearLayout>(R.id.ll_mask).visibility != View.VISIBLE) {
            super.onBackPressed()
        }
    }

    private fun showMask() {
        // The default of false means a first-time user, who has no stored flag, sees the mask.
        val guide = preferences.getBoolean("guide", false)
        if (!guide) {
            findViewById<LinearLayout>(R.id.ll_mask).visibility = View.VISIBLE
        }
    }

    private fun dismissMask() {
        val edit = preferences.edit()
        edit.putBoolean("guide", true)
        // commit() writes synchronously, so the flag is stored before the mask hides and will not
        // show again on a later load.
        edit.commit()
        findViewById<LinearLayout>(R.id.ll_mask).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering claim events to it.
        EventBus.getDefault().unregister(this)
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, TicketCenterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
