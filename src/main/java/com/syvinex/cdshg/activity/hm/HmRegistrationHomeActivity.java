/*
 * Entry screen for registration: it sets its title, returns on the back button, and opens the
 * medical-card input screen when that item is tapped. ButterKnife wires the annotated fields and
 * click handlers against the inflated layout, so the fields are null until that binding has run.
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
import com.syvinex.cdshg.net.NBaseNetActivity;

/**
 * @description 立即挂号
 */
public class HmRegistrationHomeActivity extends NBaseNetActivity {
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(com.syvinex.cdshg.R.id.tv_input_medical_card_info)
    TextView tvInputMedicalCardInfo;
    @BindView(com.syvinex.cdshg.R.id.tv_new_medical_card)
    TextView tvNewMedicalCard;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_hm_registration_home;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title text is set in code rather than read from the layout.
        tvTitleCenter.setText("立即挂号");
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        // This delegates to the normal back behaviour, so the left button acts like the system
        // back key.
        onBackPressed();
    }

    @OnClick(com.syvinex.cdshg.R.id.tv_input_medical_card_info)
    public void onInputMedicalCardInfo(View view) {
        HmInputMedicalCardInfoActivity.startActivity(this);
    }

    @OnClick(com.syvinex.cdshg.R.id.tv_new_medical_card)
    public void onNewMedicalCard(View view) {
        // TODO: 新建就诊卡
    }

    /**
     * Static launcher, so callers need not build the Intent. No extras are passed, so this screen
     * takes no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HmRegistrationHomeActivity.class);
        context.startActivity(intent);
    }
}
