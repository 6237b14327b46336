/*
 * Resets a forgotten password through phone verification. Tapping the code action requests an SMS
 * code and, once a response arrives, starts mAuthCodeHelper. Submitting checks the mobile, code,
 * password and repeated password in that order, stops at the first failure with a toast, then
 * sends the AES-encoded password. Both requests register their Disposable with addSubscription and
 * keep a loading dialog up until onSubscribeEnd disposes it. Every exit through back asks for
 * confirmation first.
 */
package com.syvinex.cdshg.activity.user

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.BaseResponseBean
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.aes.AES
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.DialogFactory
import com.syvinex.cdshg.utils.RegexUtil
import com.syvinex.cdshg.utils.ToastUtil
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic

class RetrievePwdActivity : NBaseNetActivity() {



    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RetrievePwdActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_retrieve_pwd

    }

    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        tvTitleCenter.text = "忘记密码"
        // Built here, after view binding, because it needs the bound views; onDestroy depends on
        // this having run.
        mAuthCodeHelper = AuthCodeHelper(tvAuthCodeAction, etMobile)

        // Each password field is paired with its own image button, looked up directly rather than
        // through @BindView.
        SeePwdHelper.build(etPwd, findViewById<ImageButton>(R.id.btn_see_pwd))
        SeePwdHelper.build(etRePwd, findViewById<ImageButton>(R.id.btn_see_re_pwd))


    }

    var mAuthCodeHelper: AuthCodeHelper? = null


    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if initView never ran, so the helper is always expected to exist by
        // teardown.
        mAuthCodeHelper!!.cancel()
        mAuthCodeHelper!!.onDestroy()
    }

    @BindView(R.id.tv_desc)
    lateinit var tvDesc: TextView
    @BindView(R.id.tv_title_center)
    lateinit var tvTitleCenter: TextView
    @BindView(R.id.et_mobile)
    lateinit var etMobile: EditText
    @BindView(R.id.et_auth_code)
    lateinit var etAuthCode: EditText
    @BindView(R.id.tv_auth_code_action)
    lateinit var tvAuthCodeAction: TextView
    @BindView(R.id.et_pwd)
    lateinit var etPwd: EditText
    @BindView(R.id.et_re_pwd)
    lateinit var etRePwd: EditText
    @BindView(R.id.btn_submit)
    lateinit var btnSubmit: Button

    @OnClick(R.id.btn_back)
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    @OnClick(R.id.btn_submit)
    fun onSubmitClicked(view: View) {

        val mobile = etMobile.text.toString()
        if (!RegexUtil.isMobile(mobile)) {
            // The field's hint text doubles as the error message, so changing a hint in the layout
            // changes the toast too.
            ToastUtil.show(this,etMobile.hint)
            return
        }

        val authCode = etAuthCode.text.toString()
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.show(this, "请输入验证码")
            return
        }


        val pwd = etPwd.text.toString()
        if (!RegexUtil.isPassValid(pwd)) {
            ToastUtil.show(this, etPwd.hint)
            return
        }

        val rePwd = etRePwd.text.toString()
        // Exact string comparison: "abc123" against "abc1234" fails and shows the repeat field's
        // hint.
        if (pwd != rePwd) {
            ToastUtil.show(this, etRePwd.hint)
            return
        }

        // Only the password is encoded; the mobile and code are sent as typed.
        val aesPwd = AES.encode(pwd)
        NetApiGeneratorFactory
                .getNetApiCenter()
                .forgetpwd(mobile, authCode, aesPwd)
                .map(ResponseFun())
                .compose(RxHelper.switchMainThread())
                .subscribe(object : ShgNetApiObserver<BaseResponseBean<Boolean>>() {
                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        // Registering the subscription with the activity and showing the dialog
                        // both happen before any response, and onSubscribeEnd undoes both.
                        addSubscription(d)
                        showLoadDialog()
                    }

                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                        dismissLoadDialog()
                    }

                    override fun onNext(value: BaseResponseBean<Boolean>?) {
                        val flag = value?.data
                        ToastUtil.show(baseContext, value?.resultMessage)
                        // Comparing with true treats null data like false: the message is still
                        // shown but the screen stays open.
                        if (flag == true) {
                            finish()
                        }
                    }

                })

    }



    override fun onBackPressed() {
        DialogFactory.showAlertDialog(this, "是否放弃修改密码?",
                "是", DialogInterface.OnClickListener { dialogInterface, i -> super.onBackPressed() }, "否", null)
    }


    @OnClick(R.id.tv_auth_code_action)
    fun onAuthCodeClicked(view: View) {


        // Sends the raw field text; unlike submission, no mobile check runs before this request.
        NetApiGeneratorFactory.getNetApiCenter().sendforgetpwdsms(etMobile.text.toString())
                .map(ResponseFun())
                .compose(RxHelper.switchMainThread())
                .subscribe(object : ShgNetApiObserver<BaseResponseBean<Boolean>>() {
                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                        showLoadDialog()
                    }

                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                        dismissLoadDialog()
                    }

                    override fun onNext(value: BaseResponseBean<Boolean>?) {
                        ToastUtil.show(baseContext, value?.resultMessage)
                        // Runs only when onNext receives a value, whatever resultMessage says, so
                        // the helper starts once per delivered response.
                        mAuthCodeHelper!!.start()
                    }

                })

    }

}
