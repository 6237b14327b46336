/*
 * Login screen with two modes: member number plus password, or mobile number plus SMS code. Each
 * mode is an ILogin subclass that keeps a show flag and switches its own views, and both modes
 * share the userEt input. initView reads the launch state, builds both modes with mobile login
 * visible, and throttles taps on the login button so onLoginClicked runs at most once per two
 * seconds, for whichever mode is shown. A successful login stores the user in UserManager, and
 * loginSuccess then picks the next screen from the user type and the launch state. Requesting a
 * code checks the phone, calls the code API and starts a 60-second countdown on the get-code
 * button, which onDestroy cancels.
 */
package com.syvinex.cdshg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.hm.HmCenterActivity;
import com.syvinex.cdshg.activity.login.RegisterActivity;
import com.syvinex.cdshg.activity.user.RetrievePwdActivity;
import com.syvinex.cdshg.activity.user.SeePwdHelper;
import com.syvinex.cdshg.bean.IdentifyCode;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.aes.AES;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.RegexUtil;
import com.syvinex.cdshg.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends NBaseNetActivity {

    public static final int STATE_HOME = 101;
    public static final int STATE_ORIGINAL_ROAD = 102;
    /**
     * Intent extra key carrying STATE_HOME or STATE_ORIGINAL_ROAD; the chosen value decides where
     * loginSuccess sends a non-SOP user.
     */
    public static final String EXTRA_STATE = "EXTRA_STATE";
    /**
     * Default used when the extra is absent; initView overwrites it from the intent.
     */
    private int state = STATE_HOME;
    /**
     * Created in initView and cancelled in onDestroy, so onDestroy assumes initView has run.
     */
    AuthCodeHelper codeHelper;

    /**
     * Both modes write to the same userEt; onLoginClicked uses their show flags to decide which
     * login to run.
     */
    ILogin accountLogin;
    ILogin mobileLogin;

    @BindView(R.id.iv_user) ImageView ivUser;
    @BindView(R.id.iv_password) ImageView ivPassword;
    @BindView(R.id.iv_code) ImageView ivCode;

    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_retrieve_pwd)
    TextView tvRetrievePwd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.userEt)
    EditText userEt;
    @BindView(R.id.codeEt)
    EditText codeEt;

    @BindView(R.id.backIv)
    Button backIv;
    @BindView(R.id.clearIv)
    ImageView clearIv;

    @BindView(R.id.seeIv)
    ImageView seeIv;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.password_view)
    View passwordView;
    @BindView(R.id.code_view)
    View codeView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;


    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.line_user)
    View lineUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra falls back to STATE_HOME, so a non-SOP user then goes to MainActivity.
        state = getIntent().getIntExtra(EXTRA_STATE, STATE_HOME);
        // tvBind has no @OnClick; login taps arrive only through this stream. throttleFirst passes
        // the first click and drops any further clicks within the next two seconds, so one login
        // request goes out per burst of taps.
        RxView.clicks(tvBind)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginClicked(tvBind);
                    }
                });

        accountLogin = new AccountLogin();
        mobileLogin = new MobileLogin();

        // Mobile login is the starting mode: the hide call removes the password row, and the show
        // call sets the phone hint and the 11-character limit and clears userEt.
        accountLogin.hide();
        mobileLogin.show();

        SeePwdHelper.build(pwdEt, seeIv);
        // Constructing the timer also resets the get-code label to its enabled idle text before
        // any countdown.
        codeHelper = new AuthCodeHelper(tvGetCode);
    }

    @OnClick(R.id.clearIv)
    public void onClearPhone(View view) {
        userEt.setText("");
    }

    @OnClick(R.id.backIv)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Dispatches to the mode whose show flag is set; if neither flag is set, it throws an
     * unchecked RuntimeException.
     */
    public void onLoginClicked(View view) {
        if (accountLogin.isShow()) {
            accountLogin.login();
        } else if (mobileLogin.isShow()) {
            mobileLogin.login();
        } else {
            throw new RuntimeException();
        }
    }

    @OnClick(R.id.tv_retrieve_pwd)
    public void onForgetPwdClicked(View v) {
        RetrievePwdActivity.startActivity(this);
    }

    /**
     * 登录方式切换，切换成账号登录 或者 手机号登录
     */
    @OnClick({R.id.tv_phone, R.id.tv_user})
    public void onLoginType(View view) {
        // Apart from userEt, which only show changes, the views one mode's show touches are
        // disjoint from those the other mode's hide touches. Any number typed before the switch is
        // cleared.
        switch (view.getId()) {
            case R.id.tv_phone:
                mobileLogin.show();
                accountLogin.hide();
                break;
            case R.id.tv_user:
                accountLogin.show();
                mobileLogin.hide();
                break;
        }

    }

    @OnClick(R.id.tv_register)
    public void onRegisterClicked(View v) {
        RegisterActivity.startActivity(this);
    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    @OnClick(R.id.tv_get_code)
    public void onGetCodeClicked(View view) {
        // The number comes from the shared userEt, so a request is sent only when
        // RegexUtil.isMobile accepts its text; otherwise a toast asks for a valid phone number and
        // nothing is sent.
        String phone = userEt.getText().toString();
        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.show(context, "请输入正确的手机号");
            return;
        }

        // The response goes through ResponseFun and is delivered on the main thread by
        // switchMainThread; onNext ignores the value, and the observer acts in onComplete.
        NetApiGeneratorFactory.getNetApiCenter().identifyCode("", "", phone)
                .map(new ResponseFun<BaseResponseBean<IdentifyCode>>())
                .compose(RxHelper.<BaseResponseBean<IdentifyCode>>switchMainThread())
                .subscribe(new ShgNetApiObserver<BaseResponseBean<IdentifyCode>>(LoginActivity.this, "获取验证码") {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is also registered with the activity through
                        // addSubscription; onSubscribeEnd later hands it to dispose.
                        LoginActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseResponseBean<IdentifyCode> value) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtil.show(LoginActivity.this.context, "发送验证码成功");
                        // In RxJava onComplete does not follow onError, so a failed request
                        // neither shows the success toast nor starts the 60-second countdown.
                        codeHelper.start();
                    }

                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        LoginActivity.this.dispose(d);
                    }
                });
    }

    /**
     * 登录成功后需要进行的操作
     */
    void loginSuccess() {
        //根据用户类型决定进入不同的页面
        UserInfo userInfo = UserManager.INSTANCE.getUser();
        // SOP users go to HmCenterActivity whatever the state. Other users go to MainActivity for
        // STATE_HOME or back to the previous screen for STATE_ORIGINAL_ROAD, and any other state
        // value throws.
        if (userInfo.isSop()) {
            HmCenterActivity.startActivity(this);
        } else {
            if (STATE_HOME == state) {
                MainActivity.startActivity(this);
            } else if (STATE_ORIGINAL_ROAD == state) {
                onBackPressed();
            } else {
                throw new RuntimeException("状态是 STATE_HOME 和 STATE_ORIGINAL_ROAD");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update the get-code label after the activity
        // is destroyed.
        codeHelper.cancel();
    }

    /**
     * 账号登录和手机登录的抽象类
     */
    abstract class ILogin {
        /**
         * Only state the base keeps; subclasses that override show or hide must call super so
         * isShow stays in step with what is on screen.
         */
        boolean show;

        void show() {
            show = true;
        }

        void hide() {
            show = false;
        }

        abstract void login();

        public boolean isShow() {
            return show;
        }
    }

    /**
     * 账号登录
     */
    private class AccountLogin extends ILogin {

        private CharSequence cache;

        @Override
        public void show() {
            super.show();
            tvUser.setSelected(true);
            lineUser.setVisibility(View.VISIBLE);
            pwdEt.setVisibility(View.VISIBLE);
            ivPassword.setVisibility(View.VISIBLE);
            seeIv.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.VISIBLE);
            rlPassword.setVisibility(View.VISIBLE);
            // Member numbers get the same 11-character limit as phone numbers; setText("") drops
            // any number typed in the other mode.
            userEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            userEt.setHint("请输入会员号");
            userEt.setText("");
        }

        @Override
        public void hide() {
            super.hide();
            tvUser.setSelected(false);
            lineUser.setVisibility(View.GONE);
            pwdEt.setVisibility(View.GONE);
            ivPassword.setVisibility(View.GONE);
            seeIv.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            rlPassword.setVisibility(View.GONE);
            // Keeps the current userEt text when this mode is hidden.
            cache = userEt.getText();
        }

        @Override
        public void login() {
            // Empty member number or password shows that field's hint as the toast message and
            // returns without a request.
            String memberNo = userEt.getText().toString();
            if (TextUtils.isEmpty(memberNo)) {
                ToastUtil.show(context, userEt.getHint());
                return;
            }
            String password = pwdEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(context, pwdEt.getHint());
                return;
            }

            try {
                // Only the AES-encoded form of the password is passed to the login call.
                password = AES.encode(password);
            } catch (Exception e) {
                e.printStackTrace();
                password = "";
            }

            // Account login sends login type 0 with the member number and encoded password first
            // and every other string empty. ResponseFilterFun then reduces the response to its
            // UserInfo, which is what the observer receives on the main thread.
            NetApiGeneratorFactory.getNetApiCenter()
                    .login(memberNo, password, "", "", 0, "", "", "", "", "")
                    .map(new ResponseFun<BaseResponseBean<UserInfo>>())
                    .map(new ResponseFilterFun<UserInfo>())
                    .compose(RxHelper.<UserInfo>switchMainThread())
                    .subscribe(new ShgNetApiObserver<UserInfo>(LoginActivity.this, "登录") {

                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            LoginActivity.this.dispose(d);
                        }

                        @Override
                        public void onNext(UserInfo value) {
                            // The user is saved first because loginSuccess reads it back from
                            // UserManager to choose the next screen.
                            UserManager.INSTANCE.saveUserInfo(value);
                            loginSuccess();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }

    }

    /**
     * 手机号登录
     */
    private class MobileLogin extends ILogin {

        private CharSequence cache;

        @Override
        public void show() {
            super.show();
            tvPhone.setSelected(true);
            linePhone.setVisibility(View.VISIBLE);
            rlCode.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.VISIBLE);
            // Same 11-character limit as account mode; clearing the text drops any member number
            // left from that mode.
            userEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            userEt.setHint("请输入手机号");
            userEt.setText("");
        }

        private IdentifyCode identifyCode;

        public void setIdentifyCode(IdentifyCode identifyCode) {
            this.identifyCode = identifyCode;
        }

        @Override
        public void hide() {
            super.hide();
            tvPhone.setSelected(false);
            linePhone.setVisibility(View.GONE);
            rlCode.setVisibility(View.GONE);
            codeView.setVisibility(View.GONE);
            cache = userEt.getText();
        }

        @Override
        public void login() {
            // The phone must pass RegexUtil.isMobile and the code must be non-empty; each failure
            // shows a toast and returns before any request.
            String phone = userEt.getText().toString();
            if (!RegexUtil.isMobile(phone)) {
                ToastUtil.show(context, "请输入正确的手机号");
                return;
            }

            String authCode = codeEt.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtil.show(context, codeEt.getHint());
                return;
            }

            // Mobile login sends login type 1 with the phone as the eighth argument and the code
            // as the tenth; the member-number and password slots are empty.
            NetApiGeneratorFactory.getNetApiCenter()
                    .login("", "", "", "", 1, "", "", phone, "", authCode)
                    .map(new ResponseFun<BaseResponseBean<UserInfo>>())
                    .map(new ResponseFilterFun<UserInfo>())
                    .compose(RxHelper.<UserInfo>switchMainThread())
                    .subscribe(new ShgNetApiObserver<UserInfo>(LoginActivity.this, "登录") {

                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            LoginActivity.this.dispose(d);
                        }

                        @Override
                        public void onNext(UserInfo value) {
                            // Same success path as account login: store the user, then route with
                            // loginSuccess.
                            UserManager.INSTANCE.saveUserInfo(value);
                            loginSuccess();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }

    }

    /**
     * 获取验证码帮助类
     */
    private class AuthCodeHelper extends CountDownTimer {
        /**
         * Total of 60 000 ms with a tick every 1 000 ms, so the label counts down through about
         * sixty whole seconds before onFinish.
         */
        private static final long MILLIS_IN_FUTURE = 1000 * 60;
        private static final long COUNT_DOWN_INTERVAL = 1000;
        private static final String NORMAL_DESC = "获取验证码";
        /**
         * %d receives whole seconds; see onTick for the truncation.
         */
        private static final String COUNT_DOWN_DESC = "%d秒";
        private TextView tvAuthCode;

        /**
         * @param tvAuthCode 计时控件
         */
        public AuthCodeHelper(TextView tvAuthCode) {
            super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
            this.tvAuthCode = tvAuthCode;
            // Puts the label in its idle, enabled state right away, since no callback runs until
            // start is called.
            init();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so the get-code handler can't fire again until onFinish
            // re-enables the view.
            tvAuthCode.setEnabled(false);
            // Integer division truncates: with 59 400 ms left, 59400 / 1000 = 59, so the label
            // reads "59秒".
            tvAuthCode.setText(String.format(COUNT_DOWN_DESC, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvAuthCode.setEnabled(true);
            // Restores the idle text so the user can request another code.
            tvAuthCode.setText(NORMAL_DESC);
        }

        private void init() {
            tvAuthCode.setEnabled(true);
            tvAuthCode.setText(NORMAL_DESC);
        }
    }


    /**
     * Uses STATE_HOME, so after login a non-SOP user lands on MainActivity.
     */
    public static void startActivity(Context context) {
        startActivity(context, STATE_HOME);
    }

    /**
     * state should be STATE_HOME or STATE_ORIGINAL_ROAD; any other value fails only later, in
     * loginSuccess, after a non-SOP user logs in.
     */
    public static void startActivity(Context context, int state) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_STATE, state);
        context.startActivity(intent);

    }
}
