/*
 * Lets a user open a new medical card. The screen is prefilled from a NewMedicalCardBean passed in
 * the intent, and the user picks a birthday and edits the fields. Submit validates the input and
 * sends an add-card request; on success it stores the resulting card as the app's current card and
 * moves on to the doctor registration list. The card-number field is not entered separately but
 * mirrors the phone field, and the success path also uses the phone number as the card number. The
 * request's disposable is tied to the activity through addSubscription and dispose.
 */
package com.syvinex.cdshg.activity.hm;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.App;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.hm.MedicalCardInfoBean;
import com.syvinex.cdshg.bean.sop.NewMedicalCardBean;
import com.syvinex.cdshg.bean.hm.NewMedicalCardResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 新办诊疗卡页面
 */
public class HmNewMedicalCardActivity extends NBaseNetActivity {
	@BindView(R.id.iv_tools_right)
	Button ivToolsRight;
	@BindView(com.alroto.baseview.R.id.iv_tools_left)
	Button ivToolsLeft;
	@BindView(com.alroto.baseview.R.id.tv_title_center)
	TextView tvTitleCenter;
	@BindView(R.id.rb_man)
	AppCompatRadioButton rbMan;
	@BindView(R.id.rb_woman)
	AppCompatRadioButton rbWoman;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_id_no)
	EditText etIdNo;
	@BindView(R.id.et_phone)
	EditText etPhone;

	@BindView(R.id.et_medical_card)
	TextView etMedicalCard;
	@BindView(R.id.et_address)
	EditText etAddress;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.et_type_tariff)
	TextView etTypeTariff;
	@BindView(R.id.tv_birthday)
	TextView tvBirthday;

	private static final String EXTRA_MEDICAL_BEAN = "EXTRA_MEDICAL_BEAN";

	@Override
	public int getLayoutId() {
		return R.layout.activity_hm_new_medical_card;
	}

	@Override
	public void findViewById(Bundle savedInstanceState) {
		// A missing extra finishes the activity at once, and initView checks isFinishing so it
		// does not read the null bean.
		newMedicalCardBean = (NewMedicalCardBean) getIntent().getSerializableExtra(EXTRA_MEDICAL_BEAN);
		if (newMedicalCardBean == null) {
			finish();
		}
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		if (isFinishing()) return;
		tvTitleCenter.setText("新建诊疗卡");
		initMedicalCardBean(newMedicalCardBean);
	}

	private void initMedicalCardBean(NewMedicalCardBean newMedicalCardBean) {
		etName.setText(newMedicalCardBean.getName());
		etIdNo.setText(newMedicalCardBean.getIdNum());
		etPhone.setText(newMedicalCardBean.getMobileNo());
		// The card-number field starts as a copy of the phone text, and the watcher below copies
		// every later edit, so the two always show the same value.
		etMedicalCard.setText(etPhone.getText());
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				etMedicalCard.setText(s);
			}
		});

	}

	@OnClick(com.alroto.baseview.R.id.iv_tools_left)
	public void onBackClicked(View v) {
		onBackPressed();
	}

	@OnClick(R.id.tv_birthday)
	public void onBirthdayClicked(View v) {
		// Captured once per click: it seeds the dialog with today's date and, below, becomes the
		// latest selectable date.
		Calendar calendar = Calendar.getInstance();

		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, year);
				// DatePicker months are zero-based like Calendar.MONTH, so the value passes
				// through unchanged; month index 2 is formatted by MM as 03.
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(new Date(calendar.getTimeInMillis()));
				tvBirthday.setText(date);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
		// Caps selection at the moment the dialog was opened, so a future birthday cannot be
		// picked.
		datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
	}

	@OnClick(R.id.tv_submit)
	public void onSubmitClicked(View v) {
		final String name = etName.getText().toString();
		final String idCard = etIdNo.getText().toString();
		final String phone = etPhone.getText().toString();
		// Any state other than the male button checked, including neither button checked, is sent
		// as 2.
		final String sex = rbMan.isChecked() ? "1" : "2";
		final String birthday = tvBirthday.getText().toString();
		final String medicalCard = etMedicalCard.getText().toString();
		final String address = etAddress.getText().toString();

		// Checks run in the order name, ID number, phone, birthday. The first failure shows a
		// toast (the field's hint for an empty name or birthday) and stops before any request is
		// made.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(this, etName.getHint());
			return;
		}
		if (!Utils.isIDCard(idCard)) {
			ToastUtil.show(this, "证件号有误，请重新输入");
			return;
		}
		if (!Utils.isMobile(phone)) {
			ToastUtil.show(this, "手机号有误，请重新输入");
			return;
		}
		if (TextUtils.isEmpty(birthday)) {
			ToastUtil.show(this, tvBirthday.getHint());
			return;
		}
		// The request carries the name, sex, birthday, phone and ID number taken from the
		// validated inputs.
		final NewMedicalCardBean infoBean = new NewMedicalCardBean();
		infoBean.setName(name);
		infoBean.setSex(sex);
		infoBean.setBirthday(birthday);
		infoBean.setMobileNo(phone);
		infoBean.setIdNum(idCard);
		NetApiGeneratorFactory.getNetApiCenter().addMedicalCard(infoBean)
				.map(new ResponseFun<>())
				.map(new ResponseFilterFun<>())
				.compose(RxHelper.switchMainThread())
				.subscribe(new ShgNetApiObserver<NewMedicalCardResponseBean>(this) {
					@Override
					public void onSubscribeEnd(Disposable d) {
						// Hands the finished subscription back to the activity to dispose.
						HmNewMedicalCardActivity.this.dispose(d);
					}

					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// Registers the disposable with the activity so it is held alongside the
						// activity's other subscriptions.
						HmNewMedicalCardActivity.this.addSubscription(d);
					}

					@Override
					public void onNext(NewMedicalCardResponseBean value) {
						// The phone number doubles as the card number, both in this toast and in
						// the cardno field set below.
						ToastUtil.show(HmNewMedicalCardActivity.this, String.format("办理成功,诊疗卡号为：%s,请前往挂号", infoBean.getMobileNo()));
						MedicalCardInfoBean cardInfoBean = new MedicalCardInfoBean();
						cardInfoBean.setBirthday(infoBean.getBirthday());
						cardInfoBean.setCardno(infoBean.getMobileNo());
						// Only the patient id comes from the response; every other card field is
						// copied from the request bean.
						cardInfoBean.setPatient_ID(value.getPatientId());
						cardInfoBean.setName(infoBean.getName());
						cardInfoBean.setMobile_phone(infoBean.getMobileNo());
						cardInfoBean.setSex(infoBean.getSex());
						cardInfoBean.setIdno(infoBean.getIdNum());
						// Stores the new card as the app-wide current card and then opens the
						// registration list; this activity is not finished.
						App.instance().setMedicalCard(cardInfoBean);
						HmDoctorRegistrationListActivity.startActivity(HmNewMedicalCardActivity.this);
					}
				});
	}

	private NewMedicalCardBean newMedicalCardBean;

	public static void startActivity(Context context, NewMedicalCardBean medicalCardBean) {
		Intent intent = new Intent(context, HmNewMedicalCardActivity.class);
		intent.putExtra(EXTRA_MEDICAL_BEAN, medicalCardBean);
		context.startActivity(intent);
	}
}
