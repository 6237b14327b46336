/*
 * Lets a signed-in user change the login password. The submit handler checks the fields and the
 * session in turn, stopping at the first failure with a toast. It then sends the AES-encoded
 * passwords through hmResetPwd, with the reply unwrapped by ResponseFun and delivered on the main
 * thread. A true result clears the user state and replaces this screen with a home-then-login
 * stack; any other result shows the server's message.
 */
package com.syvinex.cdshg.activity.hm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.LoginActivity
import com.syvinex.cdshg.activity.MainActivity
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.BaseResponseBean
import com.syvinex.cdshg.net.ClientGeneratorFactory
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiCenter
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.aes.AES
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.RegexUtil
import com.syvinex.cdshg.utils.ToastUtil

import io.reactivex.disposables.Disposable

class HmModifyPwdActivity : NBaseNetActivity() {

    @BindView(com.alroto.baseview.R.id.tv_title_center)
    lateinit var tvTitleCenter: TextView

    @BindView(R.id.et_pwd)
    lateinit var etPwd: EditText
    @BindView(R.id.et_new_pwd)
    lateinit var etNewPwd: EditText
    @BindView(R.id.et_re_pwd)
    lateinit var etRePwd: EditText
    lateinit var apiCenter:NetApiCenter;

    companion object {

        /**
         * Takes no extras; everything the screen needs comes from the form and from UserManager.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, HmModifyPwdActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId()=R.layout.activity_modify_password

    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        apiCenter = ClientGeneratorFactory.createService(NetApiCenter::class.java);
        tvTitleCenter.text="登录修改密码"
    }


    @OnClick(R.id.btn_submit)
    fun onSubmitClicked(view: View) {
        // Each input is trimmed, so a value made only of spaces counts as empty, and the
        // confirmation is compared with the new password after both are trimmed.
        val pwd = etPwd.text.toString().trim()
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码")
            return
        }
        val newPwd = etNewPwd.text.toString().trim()
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(this, "请输入新密码")
            return
        }
        if (!RegexUtil.isPassValid(newPwd)) {
            ToastUtil.show(this, "密码由6~16个的英文字母+阿拉伯数字组成")
            return
        }
        val rePwd = etRePwd.text.toString().trim()
        if (newPwd != rePwd) {
            ToastUtil.show(this, "两次密码输入不相同")
            return
        }

        // This session check runs after the field checks, so a logged-out user sees field errors
        // first; the user object is only tested for null and not otherwise used.
        val user = UserManager.user
        if (user == null){
            ToastUtil.show(this,"请重新登录")
            return
        }



        // hmResetPwd takes the new password, then the confirmation, then the current one, which is
        // not the order the fields are read in.
        val aesNewPwd = AES.encode(newPwd)
        val aesRePwd = AES.encode(rePwd)
        val aesPwd = AES.encode(pwd)
        NetApiGeneratorFactory.getNetApiCenter()
                .hmResetPwd(aesNewPwd,aesRePwd,aesPwd)
                .map(ResponseFun())
                .compose(RxHelper.switchMainThread())
                .subscribe(object : ShgNetApiObserver<BaseResponseBean<Boolean>>() {
                    // Adds the disposable to the activity's subscriptions and shows the loading
                    // dialog, which stays up until onSubscribeEnd disposes the request and
                    // dismisses it.
                    override fun onSubscribe(d: Disposable?) {
                        super.onSubscribe(d)
                        addSubscription(d)
                        showLoadDialog("请求中...")
                    }

                    override fun onNext(value: BaseResponseBean<Boolean>?) {
                        // A null data field is handled like false and goes to the message branch.
                        if (value!!.data != null && value.data!!){
                            ToastUtil.show(baseContext,"修改成功,请重新登录")
                            // The stored session is cleared before navigating, so the screens
                            // opened next start logged out.
                            UserManager.clearUserState()
                            val mainIntent = MainActivity.obtainIntent(context, MainActivity.PAGE_HOME)
                            val loginIntent = Intent(context, LoginActivity::class.java)

                            // startActivities puts the last intent on top, so the login screen
                            // shows first and backing out of it lands on the home page; finish
                            // removes this form from the stack.
                            startActivities(arrayOf(mainIntent,loginIntent))
                            finish()
                        }else{
                            ToastUtil.show(baseContext,value.resultMessage)
                        }
                    }
                    override fun onSubscribeEnd(d: Disposable?) {
                        dispose(d)
                        dismissLoadDialog()
                    }
                })
    }
    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    fun onBackClicked(view: View) {
        onBackPressed()
    }

}
