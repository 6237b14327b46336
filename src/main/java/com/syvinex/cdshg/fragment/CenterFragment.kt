/*
 * Shows the account screen, switching between a logged-in scroll view and a logged-out one
 * according to UserManager.isLogin(). The fragment subscribes to UserManager state changes in
 * onCreate and unsubscribes in onDestroy, so a state change reported while a view exists re-runs
 * showState. onViewCreated wires each menu entry to the screen it opens, then calls showState.
 * When the user is logged in, showState also fills in the name and membership label through
 * showUserInfo. Every view lookup uses view!!, so these helpers are only called once the view
 * exists.
 */
package com.syvinex.cdshg.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.AboutUsActivity
import com.syvinex.cdshg.activity.DoctorCollectListActivity
import com.syvinex.cdshg.activity.DoctorRegisterHistoryActivity
import com.syvinex.cdshg.activity.LoginActivity
import com.syvinex.cdshg.activity.UserInfoActivity
import com.syvinex.cdshg.activity.evaluate.EvaluateListActivity
import com.syvinex.cdshg.activity.order.OrderListActivity
import com.syvinex.cdshg.activity.refund.RefundListActivity
import com.syvinex.cdshg.activity.ticket.MyTicketActivity
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity
import com.syvinex.cdshg.activity.user.ModifyPwdActivity
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.NBaseNetFragment
import com.syvinex.cdshg.utils.DialogFactory

class CenterFragment : NBaseNetFragment() {

    /**
     * Membership level codes, compared as strings against UserManager.user.level; each one maps to
     * a display label in showUserInfo.
     */
    companion object {
        val NORMAL = "1"
        val SILVER = "2"
        val GOLD = "3"
        val PLATINUM = "4"
    }
    /**
     * Kept in a field so the same instance passed to addOnUserStateChangeListener can be removed
     * in onDestroy; the state argument is ignored and the screen is re-read from UserManager
     * instead.
     */
    private val onUserStateChange = object : UserManager.OnUserStateChange {
        override fun newState(state: Int) {
            // The listener lives from onCreate to onDestroy, which is longer than the view, so a
            // change that arrives while there is no view is skipped. The next onViewCreated calls
            // showState anyway.
            if (view != null) showState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here happens once per fragment instance, which pairs it with the single
        // removal in onDestroy.
        UserManager.addOnUserStateChangeListener(onUserStateChange)
    }

    override fun getLayoutId(): Int  {
        return R.layout.fragment_center
    }

    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * The base call runs first, so view is set before registListener and showState dereference it
     * with view!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registListener()
        showState()
    }

    /**
     * Binds each menu entry to its destination screen. about_us and about_us2 open the same
     * activity.
     */
    private fun registListener() {
        view!!.findViewById<TextView>(R.id.tv_modify_pwd).setOnClickListener { ModifyPwdActivity.startActivity(activity) }
        view!!.findViewById<RelativeLayout>(R.id.user_profile).setOnClickListener {
            startActivity(Intent(activity, UserInfoActivity::class.java))
        }
        view!!.findViewById<TextView>(R.id.about_us).setOnClickListener{
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        view!!.findViewById<TextView>(R.id.about_us2).setOnClickListener{
           startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        view!!.findViewById<TextView>(R.id.my_doctor).setOnClickListener{
            DoctorCollectListActivity.startActivity(activity)
        }

        view!!.findViewById<TextView>(R.id.tv_yuyue).setOnClickListener{
            startActivity(Intent(activity, DoctorRegisterHistoryActivity::class.java))
        }

        // Logging out is not immediate: a cancellable dialog opens, and only its confirm button
        // calls UserManager.logout(). The layout swap then depends on UserManager notifying
        // onUserStateChange.
        view!!.findViewById<TextView>(R.id.tv_bind).setOnClickListener {
            DialogFactory.showAlertDialog(activity, "退出登录", "退出登录将无法享受VIP权限", "确定",
                    DialogInterface.OnClickListener { _, _ ->
                        UserManager.logout()
                    }, "取消",
                    DialogInterface.OnClickListener { _, _ -> },
                    true)
        }
        view!!.findViewById<TextView>(R.id.tv_order_list).setOnClickListener {
            OrderListActivity.startActivity(getContext())
        }
        view!!.findViewById<TextView>(R.id.loginTv).setOnClickListener {
            LoginActivity.startActivity(context)
        }
        view!!.findViewById<TextView>(R.id.tv_evaluate_center).setOnClickListener {
            EvaluateListActivity.startActivity(context)
        }
        view!!.findViewById<TextView>(R.id.tv_refund).setOnClickListener {
            RefundListActivity.startActivity(context)
        }
        view!!.findViewById<TextView>(R.id.tv_expend_history).setOnClickListener {
            ExpendHistoryActivity.startActivity(getContext())
        }
        view!!.findViewById<TextView>(R.id.tv_my_ticket).setOnClickListener {
            MyTicketActivity.startActivity(getContext())
        }
    }

    /**
     * Exactly one of onLineSv and offLineSv is visible at a time, and GONE keeps the hidden one
     * from taking space. The logged-out branch does not clear the name or level, so the hidden
     * view keeps its last values.
     */
    private fun showState() {
        if (UserManager.isLogin()) {
            view!!.findViewById<ScrollView>(R.id.onLineSv).visibility = View.VISIBLE
            view!!.findViewById<ScrollView>(R.id.offLineSv).visibility = View.GONE
            showUserInfo()
        } else {
            view!!.findViewById<ScrollView>(R.id.onLineSv).visibility = View.GONE
            view!!.findViewById<ScrollView>(R.id.offLineSv).visibility = View.VISIBLE
        }
    }

    private fun showUserInfo() {
        val user = UserManager.user
        var name = UserManager.user.userName
        // A null or empty userName falls back to a fixed default label, so name_tv is never left
        // blank.
        if (TextUtils.isEmpty(name)) {
            name = "用户名"
        }
        view!!.findViewById<TextView>(R.id.name_tv).text = name

        // Only the four codes are handled. A level such as "5" or null matches no branch, so
        // typeTv keeps its previous text, for example the layout default or an earlier user's
        // label.
        val level = UserManager.user.level
        if (level == NORMAL) {
            view!!.findViewById<TextView>(R.id.typeTv).text = "普通会员"
        } else if (level == SILVER) {
            view!!.findViewById<TextView>(R.id.typeTv).text = "白银会员"
        } else if (level == GOLD) {
            view!!.findViewById<TextView>(R.id.typeTv).text = "黄金会员"
        } else if (level == PLATINUM) {
            view!!.findViewById<TextView>(R.id.typeTv).text = "白金会员"
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that UserManager keeps no reference to this fragment
        // after it is destroyed.
        UserManager.removeOnUserStateChangeListener(onUserStateChange)
        super.onDestroy()
    }

}
