/*
 * Keeps the signed-in user and the login state for the whole app, persisted as JSON in preferences
 * so a stored token restores the online state at startup. Saving a user, logging out, clearing or
 * being kicked off each replace the in-memory user, write it back through saveUserInfo, set
 * currentState and then call notifyStateChange. Listeners registered here get the new state code
 * first, and an EventBus LoginStateChangeEvent follows for other subscribers. Network calls read
 * key, sign and token from the current user.
 */
package com.syvinex.cdshg.manager

import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.syvinex.cdshg.App
import com.syvinex.cdshg.activity.MainActivity
import com.syvinex.cdshg.bean.UserInfo
import com.syvinex.cdshg.bean.event.LoginStateChangeEvent
import com.syvinex.cdshg.net.BaseResponseBean
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.ResponseFun
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.utils.AppManager
import com.syvinex.cdshg.utils.SPUtils
import com.syvinex.cdshg.utils.Utils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

object UserManager {
    val STATE_OFFLINE = 0
    var STATE_ONLINE = 1
        private set
    var STATE_KICKOFF = 2
        private set
    /**
     * Holds one of the three state codes; getUserInfo overwrites it during init from the stored
     * token.
     */
    var currentState = STATE_OFFLINE

    lateinit var user: UserInfo
    lateinit var gson: Gson
        private set
    lateinit var userStateChangeListeners: ArrayList<OnUserStateChange>

    /**
     * gson must be assigned before getUserInfo runs, because that call parses the stored JSON with
     * it.
     */
    init {
        userStateChangeListeners = arrayListOf()
        currentState = STATE_OFFLINE
        gson = Gson()
        user = getUserInfo()
    }


    /**
     * Persists before changing the state, so listeners that react to STATE_ONLINE already find the
     * new user stored.
     */
    fun saveUserInfo(user: UserInfo) {
        this.user = user
        saveUserInfo()
        currentState = STATE_ONLINE
        notifyStateChange()
    }

    private fun saveUserInfo() {
        SPUtils.putString(SPUtils.KEY_USERINFO, gson.toJson(user))
    }

    /**
     * With nothing stored, the default "{}" parses to a UserInfo without a token, which yields
     * STATE_OFFLINE; any non-empty token yields STATE_ONLINE.
     */
    private fun getUserInfo(): UserInfo {
        var userstr = SPUtils.getString(SPUtils.KEY_USERINFO, "{}")
        var user = gson.fromJson(userstr, UserInfo::class.java)
        currentState = if (TextUtils.isEmpty(user.token)) STATE_OFFLINE else STATE_ONLINE
        return user
    }

    fun isLogin(): Boolean {
        return currentState == STATE_ONLINE
    }

    private fun goTohome() {
        var intent = Intent(AppManager.getAppManager().currentActivity(), MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance().applicationContext.startActivity(intent)
    }

    /**
     * The request is only fired; its result is not waited for, and clearUserState runs right after
     * subscribe, so local logout happens whatever the server answers.
     */
    fun logout() {
        NetApiGeneratorFactory
                .getNetApiCenter()
                .logout(user.token, user.token, user.key, user.sign)
                .compose(RxHelper.switchMainThread())
                .subscribe(object : Observer<BaseResponseBean<Any>> {

                    override fun onSubscribe(d: Disposable?) {
                    }

                    override fun onError(e: Throwable?) {
                    }

                    override fun onNext(value: BaseResponseBean<Any>) {
                    }

                    override fun onComplete() {
                    }
                })
        clearUserState()
    }

    /**
     * Stores an empty UserInfo rather than removing the key, so the next startup reads it back as
     * offline.
     */
    fun clearUserState() {
        this.user = UserInfo()
        saveUserInfo()
        currentState = STATE_OFFLINE
        notifyStateChange()
    }

    fun addOnUserStateChangeListener(listener: OnUserStateChange) {
        userStateChangeListeners.add(listener)
    }

    fun removeOnUserStateChangeListener(listener: OnUserStateChange) {
        userStateChangeListeners.remove(listener)
    }

    /**
     * Listeners get the state code, and the EventBus event carries it too (getState); for the
     * user, its subscribers read user here.
     */
    private fun notifyStateChange() {
        userStateChangeListeners.forEach { it.newState(currentState) }
        EventBus.getDefault().post(LoginStateChangeEvent())
    }

    /**
     * Unlike clearUserState, this sets STATE_KICKOFF and shows the jump dialog before listeners
     * are told, so isLogin returns false afterwards.
     */
    fun kickoff() {
        this.user = UserInfo()
        saveUserInfo()
        currentState = STATE_KICKOFF
        Utils.showJumpDialog()
        notifyStateChange()
    }

    /**
     * error runs on any stream failure; on completion the new number is set on the user and stored,
     * and only then is end called.
     */
    fun modifyPhone(number: String, end: () -> Unit, error: () -> Unit) {
        NetApiGeneratorFactory.getNetApiCenter().modifyPhone(user.key, user.sign, user.token, user.userCode, number)
                .map(ResponseFun())
                .compose(RxHelper.switchMainThread())
                .subscribe(object : Observer<BaseResponseBean<Any?>> {
                    override fun onError(e: Throwable?) {
                        error.invoke()
                    }

                    override fun onNext(value: BaseResponseBean<Any?>) {
                    }

                    override fun onSubscribe(d: Disposable?) {
                    }

                    override fun onComplete() {
                        user.mobilePhone = number
                        saveUserInfo()
                        end.invoke()
                    }

                })
    }

    /**
     * Receives one of STATE_OFFLINE, STATE_ONLINE or STATE_KICKOFF.
     */
    interface OnUserStateChange {
        fun newState(state: Int)
    }
}
