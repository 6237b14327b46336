/*
 * Application class that stores itself as a static singleton and registers the WeChat pay app. It
 * also starts TalkingData statistics with logging off and uncaught exceptions reported.
 */
package com.syvinex.cdshg

import android.app.Application
import android.content.Context
import com.alroto.appbase.LogUtils
import com.alroto.wechat.WxPayUtil
import com.tendcloud.tenddata.TCAgent
import com.syvinex.cdshg.bean.hm.MedicalCardInfoBean

class App : Application() {
    /**
     * Holds the current medical card in memory for the life of the process; it starts null.
     */
    var medicalCard: MedicalCardInfoBean ? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        WxPayUtil.registerApp(this, "YOUR_WECHAT_APP_ID")

        LogUtils.setDebug(false)
        //开启统计
        TCAgent.LOG_ON = false
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "Normal")
        TCAgent.setReportUncaughtExceptions(true)
    }

    companion object {
        private var instance: App? = null
        /**
         * Throws NullPointerException if called before onCreate has stored the instance.
         */
        @JvmStatic fun instance(): App = instance!!
    }
}
