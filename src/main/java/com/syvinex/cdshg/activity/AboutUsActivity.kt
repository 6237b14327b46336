/*
 * About screen. It sets up the shared title bar with a back button that finishes the activity,
 * shows the version label, and opens SynopsisActivity when the synopsis entry is tapped.
 */
package com.syvinex.cdshg.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class AboutUsActivity : NBaseNetActivity() {

    private lateinit var tvBarCenter: TextView
    private lateinit var btnBarLeft: Button

    /**
     * Left empty because all views are looked up in initView.
     */
    override fun findViewById(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int
        = R.layout.activity_about_us

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar();

        findViewById<View>(R.id.tv_synopsis)
                .setOnClickListener {
                    val intent = Intent(this@AboutUsActivity, SynopsisActivity::class.java)
                    startActivity(intent)
                }
    }

    private fun initTitleBar() {
        // These ids come from the baseview module's R class, so the layout has to contain that
        // module's title bar, or the calls below fail on a missing view.
        tvBarCenter = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        btnBarLeft = findViewById<Button>(com.alroto.baseview.R.id.iv_tools_left)
        tvBarCenter.text = "关于我们"
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener {
            finish()
        }
        // The version text is fixed here and is not read from the package info.
        findViewById<TextView>(R.id.versionTv).text = "V3.2.0"
    }
}
