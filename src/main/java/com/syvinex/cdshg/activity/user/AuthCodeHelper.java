/*
 * Drives a verification-code button. The button is enabled only while the mobile field holds a
 * number accepted by RegexUtil.isMobile. Once the inherited start() runs, a 60-second countdown
 * keeps the button disabled and shows the seconds left. The helper listens for text changes on the
 * mobile field, and the isRun flag stops those changes from overriding the countdown. onDestroy
 * detaches that text listener.
 */
package com.syvinex.cdshg.activity.user;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.syvinex.cdshg.utils.RegexUtil;

public class AuthCodeHelper extends CountDownTimer implements TextWatcher {
    private static final String NORMAL_DESC = "获取验证码";
    /**
     * Filled with whole seconds left, computed in onTick.
     */
    private static final String COUNT_DOWN_DESC = "%ds后重试";
    private static final long MILLIS_IN_FUTURE = 60 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private TextView tvAuthCode;
    private TextView tvMobile;
    /**
     * Set on each tick and cleared in onFinish; while it is true, chagneState leaves the button as
     * the countdown set it.
     */
    private boolean isRun=false;

    public AuthCodeHelper(TextView tvAuthCode, TextView tvMobile) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        this.tvAuthCode = tvAuthCode;
        this.tvMobile = tvMobile;
        this.tvMobile.addTextChangedListener(this);
        init();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRun=true;
        tvAuthCode.setSelected(true);
        tvAuthCode.setEnabled(false);
        // Integer division truncates, so 59999 ms shows 59 and 999 ms shows 0.
        tvAuthCode.setText(String.format(COUNT_DOWN_DESC, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        isRun=false;
        // After the countdown ends, the button is recomputed from whatever the mobile field holds
        // now.
        chagneState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        chagneState();
    }

    public void onDestroy() {
        tvMobile.removeTextChangedListener(this);
    }

    private void init() {
        // Starts disabled until a valid mobile number has been entered.
        tvAuthCode.setEnabled(false);
        tvAuthCode.setSelected(false);
        tvAuthCode.setText(NORMAL_DESC);
    }

    /**
     * Both branches reset the label to the idle text and differ only in the enabled and selected
     * flags.
     */
    private void chagneState() {
        if(isRun) return;
        if (RegexUtil.isMobile(tvMobile.getText())) {
            tvAuthCode.setEnabled(true);
            tvAuthCode.setSelected(true);
            tvAuthCode.setText(NORMAL_DESC);
        } else {
            tvAuthCode.setEnabled(false);
            tvAuthCode.setSelected(false);
            tvAuthCode.setText(NORMAL_DESC);
        }
    }
}
