/*
 * Shows one doctor's details and lets the user register with that doctor. The doctor bean comes in
 * as a serializable intent extra, read in findViewById, and initView fills the header views from
 * it. Tapping register asks the server for that doctor's schedule for the current day only. The
 * first schedule returned is combined with the doctor bean and the medical card held by App into
 * an HmRegisterInfoBean, which is passed to HmRegisterActivity. An empty schedule list only shows
 * a toast.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alroto.baseview.InsideGridView;
import com.syvinex.cdshg.App;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.hm.HmDoctorScheduleTimeAdapter;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.bean.SchduleBean;
import com.syvinex.cdshg.bean.hm.DoctorScheduleBean;
import com.syvinex.cdshg.bean.hm.HmRegisterInfoBean;
import com.syvinex.cdshg.bean.hm.MedicalCardInfoBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.GlideRoundTransform;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.view.CollapsibleTextView;

import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HmDoctorDetailActivity extends NBaseNetActivity {

    /**
     * Key shared by startActivity and findViewById; both must use the same key, or
     * getSerializableExtra returns null.
     */
    private static final String EXTRA_DOCTOR_BEAN = "DOCTOR_BEAN";

    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_doctor_doc_desc)
    TextView tvDoctorDocDesc;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.coll_tv_desc)
    CollapsibleTextView collTvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_tv)
    LinearLayout llTv;
    @BindView(R.id.user_profile)
    RelativeLayout userProfile;
    @BindView(R.id.tv_postion)
    TextView tvPostion;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.rl_head_iv)
    RelativeLayout rlHeadIv;
    @BindView(R.id.tv_doctor_desc)
    TextView tvDoctorDesc;
    @BindView(R.id.gridVew)
    InsideGridView gridVew;
    @BindView(R.id.main_view)
    LinearLayout mainView;
    /**
     * Set once from the launching intent. initDoctor and onRegisterClicked both call methods on it
     * without a null check, so the screen must be opened with a non-null bean, as startActivity
     * does.
     */
    private HisDoctorBean mDoctorBean;
    private HmDoctorScheduleTimeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hm_doctor_detail;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        mDoctorBean = (HisDoctorBean) getIntent().getSerializableExtra(EXTRA_DOCTOR_BEAN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("医生详情");
        // The grid's adapter starts empty; initScheduleTime is the only method here that gives it
        // data.
        mAdapter = new HmDoctorScheduleTimeAdapter(this);
        gridVew.setAdapter(mAdapter);
        initDoctor(mDoctorBean);
    }

    /**
     * 初始化医生信息
     */
    private void initDoctor(HisDoctorBean bean) {
        tvName.setText(bean.getName());
        // The fee label is built from getLimitNum(), the same value onRegisterClicked passes to
        // setRegMoney, so the fee shown and the fee registered come from one field.
        tvMoney.setText(String.format("挂号费:%s元/次", StringUtil.parsePrice(bean.getLimitNum())));
        tvDoctorDesc.setText(String.format("%s %s", bean.getPosition(), bean.getDeptname()));
        tvPostion.setText(bean.getPosition());
        tvDoctorDocDesc.setText(String.format("擅长  %s", bean.getPecialist()));
        collTvDesc.setDesc(String.format("医生简介 %s", bean.getDocDesc()), TextView.BufferType.NORMAL);
        // Glide shows the placeholder while the icon loads and rounds the loaded image through
        // GlideRoundTransform before it reaches ivIcon.
        Glide.with(this)
                .load(bean.getIcon())
                .placeholder(R.mipmap.touxiang)
                .transform(new GlideRoundTransform(this))
                .into(ivIcon);
    }

    /**
     * 初始化医生排班时段
     */
    private void initDoctorScheduleInfo(HisDoctorBean bean) {
        initScheduleTime(null);
    }

    private void requestDoctorScheduleDate() {
    }

    private void requestDoctorSubTime() {
    }

    // 使用固定的时段列表
    private void initScheduleTime(DoctorScheduleBean bean) {
        List<String> datas = Arrays.asList("09:00-10:00", "10:00-11:00", "11:00-12:00", "12:00-13:00", "14:00-15：00",
                "15:00-16:00", "16:00-17:00", "17:00-18:00", "18:00-19:00",
                "19:00-20:00", "20:00-21:00");
        mAdapter.setDatas(datas);
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_register)
    public void onRegisterClicked(View v) {
        // Formats today as eight year-month-day digits in the device's default time zone. The same
        // string is sent as both the start and the end date, so the query covers exactly today.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = dateFormat.format(new Date());
        // The raw response passes through ResponseFun and then ResponseFilterFun before onNext
        // receives a List<SchduleBean>.
        NetApiGeneratorFactory.getNetApiCenter()
                .getDoctorSchduleInfo(mDoctorBean.getDeptid(), mDoctorBean.getDcoId(), dateStr, dateStr)
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.<List<SchduleBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<SchduleBean>>(HmDoctorDetailActivity.this) {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        HmDoctorDetailActivity.this.dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is registered with the activity here and released through
                        // dispose in onSubscribeEnd, so both ends of the request are tracked by
                        // the activity.
                        HmDoctorDetailActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(List<SchduleBean> value) {
                        // An empty list means no schedule today; the user stays on this screen and
                        // only sees a toast.
                        if (value.isEmpty()) {
                            ToastUtil.show(HmDoctorDetailActivity.this, "未获取到当前医生排班信息");
                        } else {
                            // Only the first schedule entry is used; its scheduleId and
                            // dutyTimeCode identify the slot being booked.
                            SchduleBean schduleBean = value.get(0);
                            // This is the card HmInputMedicalCardInfoActivity stores in App. Its
                            // name and card number identify the patient, so a card must already be
                            // stored before the user reaches this click.
                            MedicalCardInfoBean cardInfoBean = App.instance().getMedicalCard();
                            HmRegisterInfoBean infoBean = new HmRegisterInfoBean();
                            infoBean.setDocId(mDoctorBean.getDcoId());
                            infoBean.setDocName(mDoctorBean.getName());
                            infoBean.setDeptName(mDoctorBean.getDeptname());
                            infoBean.setScheduleId(schduleBean.getScheduleId());
                            infoBean.setDutyTimeCode(schduleBean.getDutyTimeCode());
                            infoBean.setRegMoney(mDoctorBean.getLimitNum());
                            infoBean.setMedicalPersonName(cardInfoBean.getName());
                            infoBean.setCardNo(cardInfoBean.getCardno());
                            HmRegisterActivity.startActivity(HmDoctorDetailActivity.this, infoBean);
                        }
                    }
                });
    }

    /**
     * Callers should open the screen through this method, so the bean is stored under
     * EXTRA_DOCTOR_BEAN where findViewById looks for it.
     */
    public static void startActivity(Context context, HisDoctorBean doctorBean) {
        Intent intent = new Intent(context, HmDoctorDetailActivity.class);
        intent.putExtra(EXTRA_DOCTOR_BEAN, doctorBean);
        context.startActivity(intent);
    }
}
