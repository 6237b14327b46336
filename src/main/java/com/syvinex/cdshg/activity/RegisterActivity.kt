/*
 * Shows a booking confirmation screen and submits the booking. On creation it registers with
 * EventBus, reads the time, cost, schedule and duty-time extras from the launching Intent, and
 * fills the views from the user held by UserManager. The confirm button sends a register request
 * on a new thread and handles the result on the main thread, where success opens a dialog leading
 * to the booking history. A UserInfoEvent.UpdateSuccess repaints the views, and onDestroy
 * unregisters from EventBus.
 */
package com.syvinex.cdshg.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.bean.BaseSchduleBean
import com.syvinex.cdshg.bean.HisDurTimeBean
import com.syvinex.cdshg.bean.HisRegisterBean
import com.syvinex.cdshg.bean.UserInfo
import com.syvinex.cdshg.bean.event.UserInfoEvent
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.ClientGeneratorFactory
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiCenter
import com.syvinex.cdshg.net.rx.ResponseFilterFun
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.DialogFactory
import com.syvinex.cdshg.utils.StringUtil
import com.syvinex.cdshg.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//确认挂号
class RegisterActivity : NBaseNetActivity() {
    private lateinit var tvBarCenter: TextView
    private lateinit var btnBarLeft: Button
    private lateinit var btnConfirm: Button
    private lateinit var time: String
    private lateinit var money: String
    private lateinit var baseBean: BaseSchduleBean
    private lateinit var timeBean: HisDurTimeBean
    private lateinit var user: UserInfo

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Order matters: getinfo must run before initview, because updateUi reads time, money and
     * baseBean, and it also needs the user field that initview sets just before calling it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        getinfo()
        initTitleBar()
        initview()
    }

    override fun findViewById(savedInstanceState: Bundle?) {

    }

    private fun initTitleBar() {
        tvBarCenter = findViewById<TextView>(R.id.tv_title_center)
        btnConfirm = findViewById<Button>(R.id.bt_confirm)
        btnBarLeft = findViewById<Button>(R.id.iv_tools_left)

        tvBarCenter.text = "预约挂号"
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener { finish() }
        findViewById<Button>(R.id.bt_confirm).setOnClickListener {
            pushRegister()
        }
    }

    /**
     * The request carries the user's code and token, the chosen duty-time code and value, the
     * patient's identity fields, a birthday derived from the ID card, and the schedule id. The
     * response passes through ResponseFun and then ResponseFilterFun before reaching the observer.
     */
    private fun pushRegister() {
        ClientGeneratorFactory
            .createHisService(NetApiCenter::class.java)
            .pushRegister(user.userCode,
                user.token,"0",
                timeBean.subTimeCode,timeBean.subTimeValue,
                "1",user.userCode,
                user.idCard,user.userName,
                user.sex, user.mobilePhone,
                Utils.subBirthday(user.idCard), baseBean.schdule.scheduleId,"")
            .map(ResponseFun())
            .map(ResponseFilterFun())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ShgNetApiObserver<HisRegisterBean>(this) {
                // The returned bean's contents are not read; any value reaching onNext counts as
                // success.
                override fun onNext(bean: HisRegisterBean?) {
                    showdialog()
                }

                // The subscription added in onSubscribe is released here, so it does not stay
                // tracked after the request ends.
                override fun onSubscribeEnd(d: Disposable?) {
                    dispose(d)
                }

                override fun onSubscribe(d: Disposable?) {
                    super.onSubscribe(d)
                    addSubscription(d)
                }
            })
    }

    private fun showdialog() {
        // The positive button opens DoctorRegisterHistoryActivity and finishes this screen; the
        // negative button's listener does nothing.
        DialogFactory.showAlertDialog(this, "预约成功", "是否前往查看预约记录", "去看看", DialogInterface.OnClickListener { dialog, which ->
            startActivity(Intent(this, DoctorRegisterHistoryActivity::class.java))
            finish()
        }, "不去", DialogInterface.OnClickListener { dialog, which ->
        }, true)
    }


    private fun getinfo() {
        // Keys come from the companion object, so callers must put extras under the same names. If
        // an extra is missing or has another type, assigning it to these non-null fields fails
        // here.
        time = intent.getStringExtra(TIME)
        money = intent.getStringExtra(MONEY)
        baseBean = intent.getSerializableExtra(DOCTORINFO) as BaseSchduleBean
        timeBean = intent.getSerializableExtra(DUTYTIME) as HisDurTimeBean
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoEvent.UpdateSuccess) {
        updateUi()
    }

    /**
     * Uses the cached user field, which is assigned only in initview, so an update event repaints
     * from that same object. The category text is set even though its row is hidden. The ID card
     * is shown through Utils.encryptionIdCard, and the cost goes through StringUtil.parsePrice
     * before the currency suffix is added.
     */
    private fun updateUi() {
        findViewById<TextView>(R.id.tv_category).text = "中医"
        findViewById<LinearLayout>(R.id.ll_category).visibility = View.GONE
        findViewById<TextView>(R.id.tv_patient).text = user.userName
        findViewById<TextView>(R.id.tv_card).text = user.userCode
        findViewById<TextView>(R.id.tv_name).text = baseBean.schdule.docName
        findViewById<TextView>(R.id.tv_offices).text = baseBean.schdule.deptName
        findViewById<TextView>(R.id.tv_time).text = time
        findViewById<TextView>(R.id.tv_cost).text = "${StringUtil.parsePrice(money)}元"
        findViewById<TextView>(R.id.tv_idcard).text = Utils.encryptionIdCard(user.idCard)
    }

    private fun initview() {
        user = UserManager.user
        updateUi()
    }

    /**
     * Intent extra keys shared with the screens that start this activity; the private setters
     * allow assignment only inside this object.
     */
    companion object {
        var TIME: String
            private set
        var MONEY: String
            private set
        var DOCTORINFO: String
            private set
        var DUTYTIME: String
            private set

        init {
            DOCTORINFO = "doctorInfo"
            DUTYTIME = "dutytime"
            MONEY = "money"
            TIME = "time"
            TIME = "time"
            MONEY = "money"
            DOCTORINFO = "doctorInfo"
            DUTYTIME = "dutytime"
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }
}
