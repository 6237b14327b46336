/*
 * Appointment screen that only sets its title and closes when the left toolbar button is tapped;
 * views are looked up in initView, so findViewById is left empty.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class DoctorRegisterActivity : NBaseNetActivity() {

    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_doctor_regiter
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title_center).text = "预约挂号"
        findViewById<View>(R.id.iv_tools_left).setOnClickListener { finish() }
    }
}
