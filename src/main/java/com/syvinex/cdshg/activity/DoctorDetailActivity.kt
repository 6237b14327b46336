/*
 * Shows one doctor's profile and a seven-day booking grid that starts tomorrow, and lets a
 * logged-in user favorite or unfavorite the doctor and pick a bookable slot. initView runs in a
 * fixed order: it builds the week headers, the two period labels and fourteen empty morning and
 * afternoon cells, then binds them to the adapter. getDoctorInfo gets the doctor bean either from
 * the network or from the intent. It then fills the profile, fetches the schedule and checks the
 * favorite status. The schedule response enables the matching cells and refreshes the grid.
 * collectState holds the current favorite status and its server id; show, collect, deleteCollect
 * and checkCollect all read or replace it.
 */
package com.syvinex.cdshg.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.alroto.appbase.LogUtils
import com.syvinex.cdshg.R
import com.syvinex.cdshg.adapter.DoctorSchduleAdapter
import com.syvinex.cdshg.bean.BaseSchduleBean
import com.syvinex.cdshg.bean.CollectDoctorInfo
import com.syvinex.cdshg.bean.DateWeek
import com.syvinex.cdshg.bean.HisDoctorBean
import com.syvinex.cdshg.bean.HisDurTimeBean
import com.syvinex.cdshg.bean.SchduleBean
import com.syvinex.cdshg.bean.UserInfo
import com.syvinex.cdshg.bean.doctor.DoctorCollectBean
import com.syvinex.cdshg.bean.reservation.ReservationNumBean
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.BaseResponseBean
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.ResponseFilterFun
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.GlideRoundTransform
import com.syvinex.cdshg.utils.StringUtil
import com.syvinex.cdshg.utils.ToastUtil
import com.syvinex.cdshg.utils.Utils
import com.syvinex.cdshg.view.CollapsibleTextView
import com.syvinex.cdshg.view.SelectDatePopupWindow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 类描述：医生预约详情
 */

class DoctorDetailActivity : NBaseNetActivity() {
    /**
     * Profile views. initDoctor assigns them only once the doctor bean is known.
     */
    private lateinit var tvName: TextView
    private lateinit var tvMoney: TextView
    private lateinit var tvPostion: TextView
    private lateinit var tvDoctorDesc: TextView
    private lateinit var tvDoctorDocDesc: TextView
    private lateinit var iv_icon: ImageView
    private lateinit var adapter: DoctorSchduleAdapter
    /**
     * Column headers from initWeekDay, one weekday label and date for each of the seven days.
     */
    private lateinit var dateWeekList: ArrayList<DateWeek>
    /**
     * Fourteen grid cells from initSchedule: indexes 0–6 are the mornings and 7–13 the afternoons
     * of the same seven days.
     */
    private lateinit var baseSchduleBeanLsit: ArrayList<BaseSchduleBean>
    private lateinit var timeList: ArrayList<String>
    private lateinit var tvBarCenter: TextView
    private lateinit var gridVew: GridView
    //表示上午还是下午
    private var isMoring: Boolean = false
    /**
     * Scratch flags that getSchdule rewrites for each schedule item. A slot that spans noon sets
     * both flags to true.
     */
    private var isAfternoon: Boolean = false
    private lateinit var btnBarLeft: Button
    /**
     * The doctor being shown. It must be assigned before initDoctor, getSchdule, checkCollect or
     * collect read it.
     */
    lateinit var bean: HisDoctorBean
    private var collectInfo: CollectDoctorInfo? = null
    /**
     * Current favorite state. deleteCollect needs its favorGuid, which only collect or a
     * checkCollect response fills in.
     */
    private lateinit var collectState: DoctorCollectBean
    private lateinit var user: UserInfo
    override fun getLayoutId(): Int {
        return R.layout.activity_doctor_detail
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        // Creates collectState with default values, so the favorite button has an object to read
        // before checkCollect answers.
        collectState = DoctorCollectBean()

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Sets the scroll view's elevation to zero.
        ViewCompat.setElevation(findViewById<HorizontalScrollView>(R.id.hs), 0f)
        // Runs first but completes asynchronously. Its network callbacks run on the main thread
        // after initView returns, by which time the adapter exists.
        getDoctorInfo()
        initTitleBar()
        initWeekDay()
        initDurTime()
        // initSchedule must run before initSchduleView, because the adapter is built from
        // baseSchduleBeanLsit, dateWeekList and timeList.
        initSchedule()
        initSchduleView()
        doctorCollect()
    }

    /**
     * Wires the favorite button. A logged-in user toggles the favorite according to collectState;
     * anyone else gets a toast and is sent to the login screen.
     */
    private fun doctorCollect() {
        findViewById<View>(R.id.tv_collect).setOnClickListener {
            if (UserManager.isLogin()) {
                if (collectState.isIsCollect) {
                    deleteCollect()
                } else {
                    collect()
                }
            } else {
                Toast.makeText(this@DoctorDetailActivity, "没有登录，请先登录", Toast.LENGTH_SHORT).show()
                LoginActivity.startActivity(this@DoctorDetailActivity, LoginActivity.STATE_ORIGINAL_ROAD)
            }

        }
    }

    /**
     * Removes the favorite identified by the stored favorGuid. Only a successful response clears
     * the flag and refreshes the button; on failure the state is left unchanged.
     */
    private fun deleteCollect() {
        NetApiGeneratorFactory.getNetApiCenter().deleteCollect(collectState.getFavorGuid()).map(ResponseFun<BaseResponseBean<*>>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ShgNetApiObserver<BaseResponseBean<*>>() {
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    override fun onNext(value: BaseResponseBean<*>?) {
                        ToastUtil.show(context, "取消收藏成功")
                        collectState.isIsCollect = false
                        show(collectState)

                    }

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        // Registers the subscription with the activity; onSubscribeEnd disposes it
                        // again.
                        addSubscription(d)
                    }
                })

    }

    private fun collect() {
        // Adds the favorite. The response is unwrapped and filtered, and FavorGuidFunction reduces
        // it to the favorite id string. That id is saved so deleteCollect can remove the favorite
        // later.
        NetApiGeneratorFactory.getNetApiCenter().doctorCollect(2, bean.dcoId, "")
                .map(ResponseFun<BaseResponseBean<JsonObject>>())
                .map(ResponseFilterFun<JsonObject>())
                .map(FavorGuidFunction)
                .compose(RxHelper.switchMainThread())
                .subscribe(object : ShgNetApiObserver<String>() {
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    override fun onNext(value: String) {
                        ToastUtil.show(context, "收藏成功")
                        collectState.isIsCollect = true
                        collectState.favorGuid = value
                        show(collectState)
                    }

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    /**
     * Single place that replaces collectState and syncs the button's selected flag with it.
     */
    private fun show(value: DoctorCollectBean) {
        collectState = value
        findViewById<View>(R.id.tv_collect).isSelected = value.isIsCollect

    }

    private fun initSchduleView() {
        gridVew = findViewById<GridView>(R.id.gridVew)
        adapter = DoctorSchduleAdapter(this, dateWeekList, timeList, baseSchduleBeanLsit)

        gridVew.adapter = adapter

        // Handles a tap on a grid cell. Cells without a BaseSchduleBean tag are ignored. A
        // logged-in user gets a slot lookup only when the cell is enabled, has a schedule and has
        // an effectiveCount above zero; a count of 0 shows a "no slots left" toast. Logged-out
        // users are sent to login.
        gridVew.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adpterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val holder: DoctorSchduleAdapter.ViewHolder = view!!.tag as DoctorSchduleAdapter.ViewHolder
                if (BaseSchduleBean::class.java.isInstance(holder.tag)) {
                    val item: BaseSchduleBean = holder.tag as BaseSchduleBean
                    if (UserManager.isLogin()) {
                        if (item.isEnable && (item.schdule != null)) {
                            LogUtils.d("SHG", "durTime:" + item.durTime + "  effectiveCount:" + item.schdule.effectiveCount)
                            if (Integer.parseInt(item.schdule.effectiveCount) > 0) {
                                getdictimespan(item.schdule.dutyTimeCode, item)
                            } else {
                                ToastUtil.show(this@DoctorDetailActivity, "号源不足无法预约")
                            }
                        }
                    } else {
                        ToastUtil.show(this@DoctorDetailActivity, "需要登录才能预约")
                        LoginActivity.startActivity(this@DoctorDetailActivity, LoginActivity.STATE_ORIGINAL_ROAD)
                    }
                }
            }

        }
    }

    //预约时间段
    private fun getdictimespan(dutycode: String, baseSchduleBean: BaseSchduleBean) {
        // Time spans for the tapped cell's duty code. This request runs only as the second half of
        // the zip below.
        val dicTimeSpan = NetApiGeneratorFactory.getNetApiCenter().getDicTimeSpan(user.userCode, user.token, dutycode)
                .map(ResponseFun<BaseResponseBean<List<HisDurTimeBean>>>())
                .map(ResponseFilterFun<List<HisDurTimeBean>>())

        // Appointment counts for the cell's scheduleId are turned into a map by
        // ReservationNumsToMapFunction. zipWith waits for both requests and combines their results
        // with TimeSpanEnabledFunction. DictTimeSpanObserver gets the combined list together with
        // this activity and the tapped cell.
        NetApiGeneratorFactory.getNetApiCenter().getAppointmentCount(baseSchduleBean.schdule.scheduleId)
                .map(ResponseFun<BaseResponseBean<List<ReservationNumBean>>>())
                .map(ResponseFilterFun<List<ReservationNumBean>>())
                .map(ReservationNumsToMapFunction)//预约数量转为时间段是否可约
                //合并两个网络请求：预约数量与预约时间段
                .zipWith(dicTimeSpan, TimeSpanEnabledFunction)
                .compose(RxHelper.switchMainThread())
                .subscribe(DictTimeSpanObserver(this, baseSchduleBean, context))
    }

    /**
     * 初始化自定义日程表
     */
    private fun initSchedule() {
        // Builds fourteen cells for the seven days from tomorrow. The date is formatted as
        // yyyyMMdd so getSchdule can compare it with a schedule's regDate. Each day's morning goes
        // to index i and its afternoon to i + 7. For example, the third day fills cells 2 and 9.
        val bCaleandar = arrayOfNulls<BaseSchduleBean>(14)
        val sdf = SimpleDateFormat("yyyyMMdd")
        val cl = Calendar.getInstance()
        cl.add(Calendar.DAY_OF_WEEK, 1)

        var pos: Int = 0
        for (i in 0..6) {
            val item = sdf.format(cl.getTime())
            val morning = BaseSchduleBean()
            morning.date = item
            morning.durTime = "上午"
            morning.isMorning = true
            bCaleandar[pos++] = morning

            val afternoon = BaseSchduleBean()
            afternoon.date = item
            afternoon.durTime = "下午"
            afternoon.isMorning = false
            // Afternoon cells are indexed by i + 7, while morning cells use pos, which runs 0–6 in
            // step with i.
            bCaleandar[i + 7] = afternoon
            cl.add(Calendar.DATE, 1)
        }
        baseSchduleBeanLsit = ArrayList<BaseSchduleBean>()
        bCaleandar.forEach {
            LogUtils.d("SHG", "结果:" + it)
            // Every slot 0–13 was filled in the loop, so the non-null assertion holds.
            baseSchduleBeanLsit.add(it!!)
        }

    }

    /**
     * Row labels for the grid: morning first, then afternoon, which matches the
     * morning-then-afternoon order of the cells.
     */
    private fun initDurTime() {
        timeList = ArrayList()
        timeList.add("上午")
        timeList.add("下午")
    }

    /**
     * Builds seven headers starting tomorrow, formatted as MM-dd. Calendar.DAY_OF_WEEK runs from 1
     * for Sunday to 7 for Saturday. For example, if tomorrow has index 4, the list starts with
     * Wednesday and continues with Thursday, Friday and so on.
     */
    private fun initWeekDay() {
        val sdf = SimpleDateFormat("MM-dd")
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, 1)
        var date: String
        var week: String
        dateWeekList = ArrayList()
        for (i in 0..6) {
            var week_index: Int = c.get(Calendar.DAY_OF_WEEK)
            if (week_index == 1) {
                date = sdf.format(c.time)
                week = "周日"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 2) {
                date = sdf.format(c.time)
                week = "周一"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 3) {
                date = sdf.format(c.time)
                week = "周二"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 4) {
                date = sdf.format(c.time)
                week = "周三"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 5) {
                date = sdf.format(c.time)
                week = "周四"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 6) {
                date = sdf.format(c.time)
                week = "周五"
                dateWeekList.add(DateWeek(week, date))
            } else if (week_index == 7) {
                date = sdf.format(c.time)
                week = "周六"
                dateWeekList.add(DateWeek(week, date))
            }
            c.add(Calendar.DATE, 1)
        }

    }

    //获取排班信息
    private fun getSchdule() {
        // Requests the doctor's schedule between the start and end dates that Utils derives from
        // today.
        val date = Date()
        NetApiGeneratorFactory.getNetApiCenter().getDoctorSchduleInfo(UserManager.user.userCode, UserManager.user.token, bean.deptid, bean.dcoId, Utils.getStartDate(date), Utils.getEndDate(date))
                .map(ResponseFun<BaseResponseBean<List<SchduleBean>>>())
                .map(ResponseFilterFun<List<SchduleBean>>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ShgNetApiObserver<List<SchduleBean>>() {
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    // Matches each schedule item to cells. startDate is split at its first '-'
                    // into an HH:mm start and end, and both are compared with 12:00. "08:00-12:00"
                    // fills only the morning cell, "14:00-17:30" only the afternoon, and
                    // "11:00-13:00" both. Cells match only when their yyyyMMdd date equals
                    // regDate. A later item for the same cell overwrites an earlier one.
                    override fun onNext(value: List<SchduleBean>?) {
                        value!!.forEach { item ->
                            var date = item.regDate
                            var time = item.startDate
                            val index = time.indexOf("-")
                            var start = time.substring(0, index)
                            var end = time.substring(index + 1)
                            val df = SimpleDateFormat("HH:mm")
                            val timeStart = df.parse(start)
                            val timeEnd = df.parse(end)
                            val noon = df.parse("12:00")

                            if (timeStart.time >= noon.time) {
                                isMoring = false

                            } else {
                                isMoring = true
                            }
                            if (timeEnd.time <= noon.time) {
                                isAfternoon = false
                            } else {
                                isAfternoon = true
                            }
                            baseSchduleBeanLsit.forEach {
                                if (it.date == date) {
                                    if (it.isMorning) {
                                        if (isMoring) {
                                            it.schdule = item
                                            it.isEnable = true
                                        }
                                    } else {
                                        if (isAfternoon) {
                                            it.schdule = item
                                            it.isEnable = true
                                        }
                                    }
                                }
                            }
                        }

                        // Redraws the grid once, after all items have been applied.
                        adapter.notifyDataSetChanged()
                    }

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }
                })
    }

    private fun getDoctorInfo() {
        user = UserManager.user
        // A flag of 0, which is also the default when the extra is missing, means the doctor is
        // fetched by the deptid and docid extras. Any other value means the bean comes serialized
        // in the intent.
        var flag = intent.getIntExtra(FLAG, 0)
        if (flag == 0) {
            var date: Date? = Date()
            var deptId = intent.getStringExtra("deptid")
            var docId = intent.getStringExtra("docid")
            NetApiGeneratorFactory.getNetApiCenter().getDoctorRegistrationList(UserManager.user.userCode, UserManager.user.token, deptId, docId,
                    Utils.getStartDate(date), Utils.getEndDate(date))
                    .map(ResponseFun<BaseResponseBean<List<HisDoctorBean>>>())
                    .map(ResponseFilterFun<List<HisDoctorBean>>())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ShgNetApiObserver<List<HisDoctorBean>>() {
                        override fun onSubscribe(d: Disposable?) {
                            super.onSubscribe(d)
                            addSubscription(d)
                            // A loading dialog covers the request. onSubscribeEnd dismisses it
                            // again.
                            showLoadDialog()
                        }

                        override fun onNext(value: List<HisDoctorBean>?) {
                            // An empty result shows a toast and closes the screen. Otherwise only
                            // the first doctor in the list is used.
                            if (value!!.isEmpty()) {
                                ToastUtil.show(this@DoctorDetailActivity, "未获取到医生信息")
                                finish()
                                return
                            }
                            bean = value.get(0)

                            initDoctor()
                            getSchdule()
                            checkCollect()
                            // Shows the local state right away. When checkCollect's response
                            // arrives, it calls show again with the server's state.
                            show(collectState)
                            getCollect()

                        }

                        override fun onSubscribeEnd(d: Disposable?) {
                            dispose(d)
                            dismissLoadDialog()
                        }
                    })
        } else {
            //bean的转移
            bean = intent.getSerializableExtra(HISDOCTORINFO) as HisDoctorBean
            // Same follow-up as the network path, but without the immediate show call.
            checkCollect()
            initDoctor()
            getSchdule()
        }
    }

    //检查是否收藏
    private fun checkCollect() {
        // Skipped for guests, so their button keeps the default state. The response's data is
        // asserted non-null and replaces collectState wholesale.
        if (UserManager.isLogin()) {
            NetApiGeneratorFactory.getNetApiCenter().checkCollect(bean.dcoId)
                    .map(ResponseFun<BaseResponseBean<DoctorCollectBean>>())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ShgNetApiObserver<BaseResponseBean<DoctorCollectBean>>() {
                        override fun onSubscribeEnd(d: Disposable?) {
                            dispose(d)
                        }

                        override fun onSubscribe(d: Disposable?) {
                            super.onSubscribe(d)
                            addSubscription(d)
                        }

                        override fun onNext(value: BaseResponseBean<DoctorCollectBean>?) {
                            show(value?.data!!)

                        }

                    })
        }
    }

    private fun getCollect() {

    }

    private fun initDoctor() {
        tvName = findViewById<TextView>(R.id.tv_name)
        tvMoney = findViewById<TextView>(R.id.tv_money)
        tvPostion = findViewById<TextView>(R.id.tv_postion)
        tvDoctorDesc = findViewById<TextView>(R.id.tv_doctor_desc)
        // Fills the profile. The fee text is built from limitNum through StringUtil.parsePrice.
        // The avatar loads through Glide with a placeholder and a rounded transform.
        tvMoney = findViewById<TextView>(R.id.tv_money)
        tvDoctorDocDesc = findViewById<TextView>(R.id.tv_doctor_doc_desc)
        iv_icon = findViewById<ImageView>(R.id.iv_icon)
        tvName.text = bean.name
        tvMoney.text = "挂号费：" + StringUtil.parsePrice(bean.limitNum) + "元/次"
        tvDoctorDesc.text = bean.position + " " + bean.deptname
        tvPostion.text = bean.position
        tvDoctorDocDesc.text = "擅长  " + bean.pecialist
        var desc = ("医生简介 " + bean.docDesc)
        val collapsibleTextView = findViewById<CollapsibleTextView>(R.id.coll_tv_desc)
        collapsibleTextView.setDesc(desc, TextView.BufferType.NORMAL)
        Glide.with(this)
                .load(bean.icon)
                .placeholder(R.mipmap.touxiang)
                .transform(GlideRoundTransform(this))
                .into(iv_icon)
    }


    private fun initTitleBar() {
        // The title bar ids come from the shared baseview resources. The left button just closes
        // the screen.
        tvBarCenter = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        btnBarLeft = findViewById<Button>(com.alroto.baseview.R.id.iv_tools_left)
        tvBarCenter.text = "医生详情"
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener {
            this@DoctorDetailActivity.finish()
        }
    }

    /**
     * 打开号源选择界面
     */
    internal fun openSelectDatePopup(bean: BaseSchduleBean, list: List<HisDurTimeBean>, postion: String, money: String) {
        // Shows the slot picker anchored to the bottom of main_view and dims the window to alpha
        // 0.5. The dismiss listener restores full opacity.
        var menuWindow = SelectDatePopupWindow(this@DoctorDetailActivity, bean, list, postion, money)

        menuWindow.showAtLocation(findViewById<View>(R.id.main_view), Gravity.BOTTOM, 0, 0)
        menuWindow.setOnDismissListener(
                object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        setBackgroundAlpha(this@DoctorDetailActivity, 1.0f)
                    }
                })
        setBackgroundAlpha(this@DoctorDetailActivity, 0.5f)
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value sets it. Writing the
     * attributes back to the window is what applies the new alpha.
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }

    /**
     * Intent extra keys: FLAG chooses between the network and serialized paths, and HISDOCTORINFO
     * holds the serialized HisDoctorBean.
     */
    companion object {
        val FLAG: String = "flag"
        val HISDOCTORINFO: String = "HisDoctorInfo"
    }


}
