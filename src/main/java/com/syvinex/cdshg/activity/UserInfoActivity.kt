/*
 * Shows the signed-in user's profile from UserManager.user and keeps it current. The activity
 * registers itself on the default EventBus in the findViewById hook and unregisters in onDestroy.
 * While it is registered, a UserInfoEvent.UpdateSuccess posted anywhere makes it re-read and
 * redisplay the fields on the main thread. initView builds the title bar, shows the data, then
 * attaches row listeners that open the edit, expense history and QR screens.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.user.EditUserInfoActivity
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity
import com.syvinex.cdshg.activity.user.MyQrActivity
import com.syvinex.cdshg.bean.event.UserInfoEvent
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.utils.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoActivity : NBaseNetActivity() {

    private lateinit var tvBarCenter: TextView
    private lateinit var btnBarLeft: Button

    override fun findViewById(savedInstanceState: Bundle?) {
        // This registration must stay paired with the unregister in onDestroy. EventBus throws if
        // the same subscriber registers twice, so this hook must run only once per instance.
        EventBus.getDefault().register(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        showData()
        regListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoEvent.UpdateSuccess) {
        showData()
    }

    private fun initTitleBar() {
        tvBarCenter = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        btnBarLeft = findViewById<Button>(com.alroto.baseview.R.id.iv_tools_left)
        tvBarCenter.text = "个人资料"
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener {
            // 点击返回按钮
            finish()
        }
    }

    private fun showData() {
        // Reads UserManager.user afresh on every call, so the latest values show after an update
        // event. The phone and ID card pass through the Utils encryption helpers first, while the
        // name, wechat and user code are shown as stored.
        findViewById<TextView>(R.id.tvPhone).text = Utils.encryptionMobile(UserManager.user.mobilePhone)
        findViewById<TextView>(R.id.wechatTv).text = UserManager.user.wechat
        findViewById<TextView>(R.id.name_info).text = UserManager.user.userCode
        findViewById<TextView>(R.id.tv_idcard).text = Utils.encryptionIdCard(UserManager.user.idCard)
        findViewById<TextView>(R.id.tvName).text = UserManager.user.userName
    }

    private fun regListener() {
        findViewById<RelativeLayout>(R.id.phoneRl).setOnClickListener {
        }
        // The name and ID card rows open the same edit screen.
        findViewById<RelativeLayout>(R.id.rl_name).setOnClickListener {
            EditUserInfoActivity.startActivity(this@UserInfoActivity)
        }
        findViewById<RelativeLayout>(R.id.rl_id_card).setOnClickListener {
            EditUserInfoActivity.startActivity(this@UserInfoActivity)
        }
        findViewById<RelativeLayout>(R.id.rv_expend_history).setOnClickListener {
            ExpendHistoryActivity.startActivity(this@UserInfoActivity)
        }
        findViewById<RelativeLayout>(R.id.rv_my_qr).setOnClickListener {
            // The user code is read at click time, so it reflects any update made since the screen
            // opened.
            val userCode = UserManager.user.userCode
            MyQrActivity.startActivity(this@UserInfoActivity, userCode)
        }
    }

    override fun onDestroy() {
        // Unregistering stops events from reaching a destroyed activity whose views are gone.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
