/*
 * Shows the teacher introduction screen, which only fills the shared title bar: the findViewById
 * hook looks up the title and back views, and initView, which needs them assigned first, sets the
 * title text and makes the back view finish the activity.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class TeachersActivity : NBaseNetActivity() {
    private lateinit var tv_title_center: TextView
    private lateinit var iv_tools_left: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_teachers
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        tv_title_center = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        iv_tools_left = findViewById<TextView>(com.alroto.baseview.R.id.iv_tools_left)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title_center.setText("师资介绍")
        iv_tools_left.setOnClickListener { finish() }
    }
}
