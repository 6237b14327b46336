/*
 * Four-tab screen where each tab swaps one fragment into contentFl. A tab click goes through
 * showLine, which moves the underline indicator and then calls showFragment with the same
 * position. onCreate calls showFragment(1) directly, under the first underline that the layout
 * shows, and a resume keeps the tab the user chose.
 */
package com.syvinex.cdshg.activity.yoga

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.syvinex.cdshg.R
import com.syvinex.cdshg.fragment.yoga.CustomizedClassFragment
import com.syvinex.cdshg.fragment.yoga.EnterpriseCustomizedFragment
import com.syvinex.cdshg.fragment.yoga.HotYogaFragment
import com.syvinex.cdshg.fragment.yoga.PrivateCustomizedFragment

class YogaCustomizedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yogacustomized)
        regListener()
        showFragment(1)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun regListener() {
        findViewById<TextView>(R.id.tv_title_center).text = "瑜伽定制"
        findViewById<TextView>(R.id.tab1).setOnClickListener {
            showLine(1)
        }
        findViewById<TextView>(R.id.tab2).setOnClickListener {
            showLine(2)
        }
        findViewById<TextView>(R.id.tab3).setOnClickListener {
            showLine(3)
        }
        findViewById<TextView>(R.id.tab4).setOnClickListener {
            showLine(4)
        }
        findViewById<Button>(R.id.iv_tools_left).setOnClickListener {
            finish()
        }
    }

    /**
     * Hides all four underlines first, so for a position from 1 to 4 exactly one is visible
     * afterwards. Any other value leaves all four hidden.
     */
    private fun showLine(position: Int) {
        findViewById<View>(R.id.line1).visibility = View.INVISIBLE
        findViewById<View>(R.id.line2).visibility = View.INVISIBLE
        findViewById<View>(R.id.line3).visibility = View.INVISIBLE
        findViewById<View>(R.id.line4).visibility = View.INVISIBLE
        if (position == 1) {
            findViewById<View>(R.id.line1).visibility = View.VISIBLE
        }
        if (position == 2) {
            findViewById<View>(R.id.line2).visibility = View.VISIBLE
        }
        if (position == 3) {
            findViewById<View>(R.id.line3).visibility = View.VISIBLE
        }
        if (position == 4) {
            findViewById<View>(R.id.line4).visibility = View.VISIBLE
        }
        showFragment(position)
    }

    private fun showFragment(position: Int) {
        // Looks up an existing fragment using the position number itself as the container id. When
        // nothing is found, a new instance is made per position: 1 gives
        // EnterpriseCustomizedFragment and 4 gives HotYogaFragment.
        var fragment = supportFragmentManager.findFragmentById(position)
        if (fragment == null) {
            when (position) {
                1 -> fragment = EnterpriseCustomizedFragment()
                2 -> fragment = PrivateCustomizedFragment()
                3 -> fragment = CustomizedClassFragment()
                4 -> fragment = HotYogaFragment()
            }
        }
        // replace removes whatever fragment is currently in contentFl and adds this one, so only
        // one tab's fragment is attached at a time.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contentFl, fragment)
        transaction.commit()
    }
}
