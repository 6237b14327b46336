/*
 * Handles new-account sign-up. initView links an AuthCodeHelper to the get-code button and phone
 * field and gives both password fields a SeePwdHelper. Requesting a code sends the phone number to
 * sendRegisterSms and starts the helper once a value comes back. Submitting checks the form in a
 * fixed order, then registers and logs in within one Rx chain, so the returned user is saved and
 * the main screen opens without a separate login step. Each request adds its disposable to the
 * activity on subscribe and disposes it when it ends.
 */
package com.syvinex.cdshg.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import butterknife.OnClick

import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.MainActivity
import com.syvinex.cdshg.activity.user.AuthCodeHelper
import com.syvinex.cdshg.activity.user.SeePwdHelper
import com.syvinex.cdshg.bean.UserInfo
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.aes.AES
import com.syvinex.cdshg.net.rx.ResponseFilterFun
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.RegexUtil
import com.syvinex.cdshg.utils.ToastUtil
import com.syvinex.cdshg.utils.Utils

import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

class RegisterActivity: NBaseNetActivity() {


    private lateinit var codeHelper: AuthCodeHelper

    companion object {
        @JvmStatic
        fun startActivity(context: Context){
            context.startActivity(Intent(context,RegisterActivity::class.java))
        }
    }

    override fun getLayoutId()=R.layout.activity_register_user

    override fun findViewById(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title_center).text="注册"
        codeHelper = AuthCodeHelper(findViewById<TextView>(R.id.tv_get_code), findViewById<EditText>(R.id.et_phone))
        SeePwdHelper.build(findViewById<EditText>(R.id.et_pwd), findViewById<ImageButton>(R.id.btn_see_pwd))
        SeePwdHelper.build(findViewById<EditText>(R.id.et_re_pwd), findViewById<ImageButton>(R.id.btn_see_re_pwd))

    }

    /**
     * Once the base class has done its teardown, the helper is cancelled and then its own
     * onDestroy is called.
     */
    override fun onDestroy() {
        super.onDestroy()
        codeHelper.cancel()
        codeHelper.onDestroy()
    }
    @OnClick(R.id.tv_get_code)
    fun onGetCodeClicked(v: View) {

        // The phone is sent exactly as typed; the isMobile format check runs only in
        // onSubmitClicked.
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        NetApiGeneratorFactory.getNetApiCenter().sendRegisterSms(phone)
                .compose(RxHelper.transformerData())
                .subscribe(object : ShgNetApiObserver<Boolean>(this){

                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    // The helper is started only when a value arrives, not when the request is
                    // sent.
                    override fun onNext(value: Boolean?) {
                        codeHelper.start()
                    }
                })
    }

    @OnClick(R.id.iv_tools_left)
    fun onBackClicked(v: View) {
        onBackPressed()
    }


    @OnClick(R.id.tv_submit)
    fun onSubmitClicked(v: View) {

        // Fields are read without trimming, so spaces around a value are kept. Checks run in the
        // order name, ID number, phone, code, password, confirmation, and the first failure shows
        // a toast and stops.
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        if (name.isEmpty()) {
            ToastUtil.show(this,"请输入姓名")
            return
        }

        // checkId
        val idCard = findViewById<EditText>(R.id.et_id_no).text.toString()
        if (!Utils.isIDCard(idCard)){
            ToastUtil.show(this,"请输入身份证号")
            return
        }

        // checkPhone
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        if (!Utils.isMobile(phone)) {
            ToastUtil.show(this,"请输入手机号")
            return
        }

        val authCode = findViewById<EditText>(R.id.et_auth_code).text.toString()
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.show(this, "请输入验证码")
            return
        }

        // checkPwd
        val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
        // Only the first password must pass isPassValid; the confirmation just has to equal it
        // exactly.
        if (!RegexUtil.isPassValid(pwd)) {
            ToastUtil.show(this,"密码由6~16个的英文字母+阿拉伯数字组成")
            return
        }
        val rePwd = findViewById<EditText>(R.id.et_re_pwd).text.toString()
        if (pwd != rePwd) {
            ToastUtil.show(this,"两次密码输入不相同")
            return
        }

        // Both passwords are AES-encoded before registerAccount is called; the name, phone, ID
        // number and code are sent as typed.
        NetApiGeneratorFactory.getNetApiCenter()
                .registerAccount(name, phone, idCard, authCode, AES.encode(pwd), AES.encode(rePwd))
                .map(ResponseFun())
                .map(ResponseFilterFun())
                .flatMap {
                    NetApiGeneratorFactory.getNetApiCenter().login(it.currPhone, AES.encode(it.pwd))
                }
                .compose(RxHelper.transformerData())
                .subscribe(object : ShgNetApiObserver<UserInfo>(this) {
                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                    }

                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                    }

                    // The returned UserInfo is saved before MainActivity opens; finish is not
                    // called, so this screen stays on the back stack.
                    override fun onNext(value: UserInfo?) {
                        UserManager.saveUserInfo(value!!)
                        MainActivity.startActivity(context)
                    }
                })




    }

}
