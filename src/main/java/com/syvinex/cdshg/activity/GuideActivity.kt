/*
 * Guide screen built on NBaseNetActivity: it supplies the activity_guide layout and, in initView,
 * sets a fixed centre title and shows a left title bar button that closes the screen.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class GuideActivity : NBaseNetActivity() {

    private lateinit var tvBarCenter: TextView
    private lateinit var btnBarLeft: Button

    /**
     * Left empty; views are looked up in initTitleBar instead.
     */
    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int
        = R.layout.activity_guide

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar();
    }

    fun initTitleBar(){
        // Ids come from the baseview module's R, so activity_guide must contain that module's
        // title bar views.
        tvBarCenter = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        btnBarLeft = findViewById<Button>(com.alroto.baseview.R.id.iv_tools_left)
        tvBarCenter.text = "室内导航"
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener {
            finish()
        }
    }
}
