/*
 * Shows a screen whose only behaviour is a fixed title and a back control that closes it.
 */
package com.syvinex.cdshg.activity.synopsis

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class DrugsotreActivity : NBaseNetActivity() {


    /**
     * Both views are bound in findViewById(Bundle), which must run before initView uses them.
     */
    private lateinit var tv_title_center: TextView
    private lateinit var iv_tools_left: TextView


    override fun getLayoutId(): Int {
        return R.layout.activity_drugstore
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        // The IDs come from the com.alroto.baseview module's R, not from this app's R.
        tv_title_center = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        iv_tools_left = findViewById<TextView>(com.alroto.baseview.R.id.iv_tools_left)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title_center.text = "智慧药房"

        iv_tools_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // finish() closes only this activity.
                finish()
            }
        })
    }
}
