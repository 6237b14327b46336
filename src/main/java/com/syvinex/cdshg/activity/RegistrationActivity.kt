/*
 * Shows a read-only summary of one registration record passed in through the intent and lets the
 * user cancel it. initView first reads the extras in getInfo and only then binds views in
 * initTitleBar, because the binding code reads historyBean, fulltime and flag. The confirm button
 * opens a confirmation dialog whose positive action calls cancel, which sends the order ID with
 * the logged-in user's code and token. On success it posts a refresh event, then greys out and
 * disables the button. The request's Disposable is registered with the base activity through
 * addSubscription and released through dispose.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alroto.baseview.R as BaseR
import com.syvinex.cdshg.R
import com.syvinex.cdshg.bean.Event
import com.syvinex.cdshg.bean.HisRegisterHistoryBean
import com.syvinex.cdshg.bean.UserInfo
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.BaseResponseBean
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.DialogFactory
import com.syvinex.cdshg.utils.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class RegistrationActivity : NBaseNetActivity() {


    private lateinit var tvBarCenter: TextView
    private lateinit var btnConfirm: Button
    private lateinit var historyBean: HisRegisterHistoryBean.RegisterHistoryBean
    private lateinit var fulltime: String
    private lateinit var user: UserInfo
    private lateinit var btnBarLeft: Button
    private var flag: Int = 0
    private lateinit var tv_category: TextView
    private lateinit var tv_name: TextView
    private lateinit var tv_offices: TextView
    private lateinit var tv_patient: TextView
    private lateinit var tv_time: TextView
    private lateinit var tv_card: TextView
    private lateinit var tv_cost: TextView
    private lateinit var tv_number: TextView
    private var status: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_registration
    }

    /**
     * Left empty because the views are looked up in initTitleBar, after the intent extras have
     * been read.
     */
    override fun findViewById(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        getInfo()
        initTitleBar()
    }

    private fun getInfo() {
        // The cast throws if the "registerhistory" extra is missing or has another type, so every
        // caller must put a RegisterHistoryBean under that key.
        historyBean = intent.getSerializableExtra("registerhistory") as HisRegisterHistoryBean.RegisterHistoryBean
        fulltime = intent.getStringExtra("fulltime")
        // Defaults to 0 when "flag_history" is absent, and 0 hides the queue rows further down.
        flag = intent.getIntExtra("flag_history", 0)
    }

    private fun initTitleBar() {
        tvBarCenter = findViewById(BaseR.id.tv_title_center)
        btnConfirm = findViewById(R.id.btn_confirm)
        btnBarLeft = findViewById(BaseR.id.iv_tools_left)

        tvBarCenter.text = "预约单"
        btnBarLeft.visibility = View.VISIBLE
        user = UserManager.user
        //隐藏一级科室
        findViewById<LinearLayout>(R.id.ll_category).visibility = View.GONE
        //二级科室
        tv_category = findViewById(R.id.tv_category)
        tv_name = findViewById(R.id.tv_name)
        tv_offices = findViewById(R.id.tv_offices)
        //患者
        tv_patient = findViewById(R.id.tv_patient)
        //时间
        tv_time = findViewById(R.id.tv_time)
        //就诊卡
        tv_card = findViewById(R.id.tv_card)
        //缴费金额
        tv_cost = findViewById(R.id.tv_cost)
        //你前面还有多少人
        tv_number = findViewById(R.id.tv_number)
        // Only flag 0 hides the wait text and both number rows; any other value leaves them
        // visible, although tv_number is still set to an empty string below.
        if (flag == 0) {
            findViewById<TextView>(R.id.tv_wait).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_num).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mynum).visibility = View.GONE
        }
        tv_name.text = historyBean.doctorname
        tv_offices.text = historyBean.deptname
        tv_category.text = "中医"
        tv_patient.text = historyBean.patientname
        // fulltime is followed directly by starttime, with no separator inserted between them.
        tv_time.text = fulltime + historyBean.starttime
        tv_card.text = historyBean.medicalcardID
        // regmoney is turned into a string before parsePrice formats it, and the currency unit is
        // appended to the result.
        tv_cost.text = StringUtil.parsePrice(historyBean.regmoney.toString()) + "元"
        tv_number.text = ""
        btnBarLeft.setOnClickListener { finish() }
        btnConfirm.setOnClickListener { showdialog() }
    }

    private fun showdialog() {

        // Only the positive button calls cancel; the negative listener is empty, so dismissing the
        // dialog changes nothing.
        DialogFactory.showAlertDialog(this, "您确认取消预约？", "确认", { dialog, which -> cancel() }, "取消") { dialog, which -> }


    }

    private fun cancel() {
        val apiService = NetApiGeneratorFactory.getNetApiCenter()
        // Code and token are read from UserManager when the request is made, not from the user
        // field cached in initTitleBar.
        val usercode = UserManager.user.userCode
        val token = UserManager.user.token

        apiService.cancelRegiterion(usercode, token, historyBean.orderID.toString())
                .map(ResponseFun())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ShgNetApiObserver<BaseResponseBean<*>>() {
                    // Runs on the main thread because of observeOn above, which it needs because
                    // it touches views. Disabling the button stops a second cancel request for the
                    // same order while the screen stays open.
                    override fun onNext(responseBean: BaseResponseBean<*>?) {

                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show()
                        // Other screens subscribed to this event can reload their lists after the
                        // cancellation.
                        EventBus.getDefault().post(Event.RefreshDoctorList())

                        btnConfirm.setBackgroundResource(R.drawable.register_button_round_gray)
                        btnConfirm.isEnabled = false
                    }

                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    // Handing the Disposable to the base activity ties the request to the
                    // activity, and onSubscribeEnd disposes it once the stream ends.
                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })


    }

}
