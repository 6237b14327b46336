package com.syvinex.cdshg.activity

import android.os.Bundle
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class DoctorRegisterActivity : NBaseNetActivity() {

    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override val layoutId: Int
        get() = R.layout.activity_doctor_regiter

    override fun initView(savedInstanceState: Bundle?) {
    }
}
