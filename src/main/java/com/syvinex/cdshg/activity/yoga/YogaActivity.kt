/*
 * Entry screen for the yoga section. Tv1 opens YogaCustomizedActivity, rightTv opens
 * ExperienceActivity, and the left toolbar button closes this screen. All three listeners are
 * attached in onCreate right after the layout is set, because findViewById needs the inflated
 * views.
 */
package com.syvinex.cdshg.activity.yoga

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.syvinex.cdshg.R

class YogaActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yoga)
        findViewById<TextView>(R.id.Tv1).setOnClickListener {
            startActivity(Intent(this,YogaCustomizedActivity::class.java))
        }
        findViewById<Button>(R.id.iv_tools_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.rightTv).setOnClickListener {
            startActivity(Intent(this,ExperienceActivity::class.java))
        }
    }
}
