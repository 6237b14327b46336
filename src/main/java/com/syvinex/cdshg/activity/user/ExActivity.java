/*
 * Screen built on NBaseNetActivity that supplies activity_ex as its layout, with fields typed for
 * a form of mobile number, authentication code, password, description, divider lines, submit
 * button and title bar.
 */
package com.syvinex.cdshg.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

public class ExActivity extends NBaseNetActivity {
    EditText etPwd;
    Button ivToolsRight;
    TextView tvAuthCodeAction;
    EditText etMobile;
    Button btnSubmit;
    TextView tvDesc;
    View line4;
    FrameLayout flAuthCodeSplitLine;
    View line2;
    View line3;
    View line1;
    EditText etAuthCode;
    TextView tvTitleCenter;
    Button ivToolsLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ex;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
