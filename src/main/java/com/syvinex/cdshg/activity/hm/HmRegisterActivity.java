/*
 * Shows a registration summary handed in as an HmRegisterInfoBean: doctor, department, card
 * number, time slot, patient and fee. On submit it sends that same bean unchanged through
 * hmPushRegister, mapped by ResponseFun and composed with RxHelper.switchMainThread. On success
 * the user gets a toast and is taken to HmCenterActivity. If the intent carries no bean, the
 * activity finishes before any view is filled.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.bean.hm.HmRegisterInfoBean;
import com.syvinex.cdshg.bean.sop.RegisterSuccessInfoBean;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

public class HmRegisterActivity extends NBaseNetActivity {
	@BindView(com.syvinex.cdshg.R.id.tv_doctor_clinic_time)
	TextView tvDoctorClinicTime;
	@BindView(com.syvinex.cdshg.R.id.tv_doctor_name)
	TextView tvDoctorName;
	@BindView(com.syvinex.cdshg.R.id.tv_doctor_dept)
	TextView tvDoctorDept;
	@BindView(com.syvinex.cdshg.R.id.tv_member_card)
	TextView tvMemberCard;
	@BindView(com.syvinex.cdshg.R.id.tv_registration_free)
	TextView tvRegistrationFree;
	@BindView(com.syvinex.cdshg.R.id.iv_tools_right)
	Button ivToolsRight;
	@BindView(com.syvinex.cdshg.R.id.tv_medical_person)
	TextView tvMedicalPerson;
	/**
	 * Unqualified R here is the base view library's, so the back icon and title ids come from
	 * there, while the screen's own ids are written with the app's full R.
	 */
	@BindView(R.id.iv_tools_left)
	Button ivToolsLeft;
	@BindView(R.id.tv_title_center)
	TextView tvTitleCenter;
	private static final String EXTRA_REGISTER_INFO_BEAN = "REGISTER_INFO_BEAN";

	@Override
	public int getLayoutId() {
		return com.syvinex.cdshg.R.layout.activity_hm_register;
	}

	@Override
	public void findViewById(Bundle savedInstanceState) {
		mRegisterInfoBean = (HmRegisterInfoBean) getIntent().getSerializableExtra(EXTRA_REGISTER_INFO_BEAN);
		// Finishing here lets initView return early through isFinishing instead of dereferencing a
		// null bean.
		if (mRegisterInfoBean == null) {
			finish();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		if (isFinishing()) return;
		tvTitleCenter.setText("挂号");
		initRegisterInfoBean(mRegisterInfoBean);
	}

	private void initRegisterInfoBean(HmRegisterInfoBean hmRegisterInfoBean) {
		tvDoctorName.setText(hmRegisterInfoBean.getDocName());
		tvDoctorDept.setText(hmRegisterInfoBean.getDeptName());
		tvMemberCard.setText(hmRegisterInfoBean.getCardNo());
		tvDoctorClinicTime.setText(hmRegisterInfoBean.getTimeSpan());
		tvMedicalPerson.setText(hmRegisterInfoBean.getMedicalPersonName());
		// The fee is prefixed with the ¥ sign, and StringUtil.parsePrice formats the amount that
		// fills the second placeholder.
		tvRegistrationFree.setText(String.format("%s%s", "¥", StringUtil.parsePrice(hmRegisterInfoBean.getRegMoney())));
	}

	@OnClick(R.id.iv_tools_left)
	public void onBackClicked(View v) {
		onBackPressed();
	}

	@OnClick(com.syvinex.cdshg.R.id.tv_submit)
	public void onSubmitClicked(View v) {
		// The whole bean received from the intent is posted as-is; the screen only has text views,
		// so the request matches what was displayed.
		NetApiGeneratorFactory.getNetApiCenter().hmPushRegister(mRegisterInfoBean)
				.map(new ResponseFun<BaseResponseBean<RegisterSuccessInfoBean>>())
				.compose(RxHelper.<BaseResponseBean<RegisterSuccessInfoBean>>switchMainThread())
				.subscribe(new ShgNetApiObserver<BaseResponseBean<RegisterSuccessInfoBean>>(HmRegisterActivity.this) {

					@Override
					public void onSubscribeEnd(Disposable d) {
						HmRegisterActivity.this.dispose(d);
					}

					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						HmRegisterActivity.this.addSubscription(d);
					}

					@Override
					public void onNext(BaseResponseBean<RegisterSuccessInfoBean> value) {
						ToastUtil.show(HmRegisterActivity.this, "信息提交成功");
						// The response payload is not read; any value reaching onNext counts as
						// success.
						HmCenterActivity.startActivity(HmRegisterActivity.this);
					}
				});
	}

	private HmRegisterInfoBean mRegisterInfoBean;

	public static void startActivity(Context context, HmRegisterInfoBean hmRegisterInfoBean) {
		Intent intent = new Intent(context, HmRegisterActivity.class);
		intent.putExtra(EXTRA_REGISTER_INFO_BEAN, hmRegisterInfoBean);
		context.startActivity(intent);
	}
}
