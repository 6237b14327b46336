/*
 * Collects a patient's name, ID card number and phone, then looks up existing medical cards by
 * phone. Submit validates the ID card first and the phone second; the name is passed on without a
 * check. If the server returns no card, the entered data goes to HmNewMedicalCardActivity to
 * create one. Otherwise the first card is stored in App, where the doctor detail screen reads it
 * later, and the doctor list opens.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvinex.cdshg.App;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.hm.MedicalCardInfoBean;
import com.syvinex.cdshg.bean.sop.NewMedicalCardBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HmInputMedicalCardInfoActivity extends NBaseNetActivity {

    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hm_input_medical_card_info;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("填写信息");
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClicked(View v) {
        String idCard = etIdCard.getText().toString();
        // Utils.isIDCard decides validity. A rejected ID card stops submission before the phone is
        // checked, so each tap shows at most one error toast.
        if (!Utils.isIDCard(idCard)) {
            ToastUtil.show(this, "身份证有误，请重新输入");
        } else {
            String phone = etPhone.getText().toString();
            // The phone is only checked for being empty; any non-empty text is sent to the lookup.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, "请输入手机号");
            } else {
                String name = etName.getText().toString();
                request(idCard, phone, name);
            }
        }
    }

    /**
     * The parameters are final because the anonymous observer captures them for the new-card path
     * in onNext.
     */
    private void request(final String idCard, final String phone, final String name) {
        // The lookup uses the phone alone; idCard and name matter only when no card matches.
        NetApiGeneratorFactory.getNetApiCenter()
                .getMedicalCard(phone)
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.<List<MedicalCardInfoBean>>switchMainThread())
                .subscribe(new ShgNetApiObserver<List<MedicalCardInfoBean>>(HmInputMedicalCardInfoActivity.this) {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        HmInputMedicalCardInfoActivity.this.dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        HmInputMedicalCardInfoActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(List<MedicalCardInfoBean> value) {
                        // No card exists for this phone, so the typed name, ID number and phone
                        // are bundled for creating a new card.
                        if (value.isEmpty()) {
                            NewMedicalCardBean cardBean = new NewMedicalCardBean();
                            cardBean.setName(name);
                            cardBean.setIdNum(idCard);
                            cardBean.setMobileNo(phone);
                            HmNewMedicalCardActivity.startActivity(HmInputMedicalCardInfoActivity.this, cardBean);
                        } else {
                            // When several cards match, only the first is kept; it becomes the
                            // App-wide card that HmDoctorDetailActivity later reads for
                            // registration.
                            App.instance().setMedicalCard(value.get(0));
                            HmDoctorRegistrationListActivity.startActivity(HmInputMedicalCardInfoActivity.this);
                        }
                    }
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HmInputMedicalCardInfoActivity.class);
        context.startActivity(intent);
    }
}
