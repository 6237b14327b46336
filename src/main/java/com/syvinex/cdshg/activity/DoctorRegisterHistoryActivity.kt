/*
 * Appointment history screen with two tabs, booked and visited, each backed by a
 * DoctorRegisterHistoryFragment created with a status code. TabSelected is built in findViewById
 * and swaps the selected tab's fragment into fl_content. initView builds the tabs, shows the first
 * one by hand, and only then attaches the listener.
 */
package com.syvinex.cdshg.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.syvinex.cdshg.R
import com.syvinex.cdshg.fragment.DoctorRegisterHistoryFragment
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.view.TabInfo
import com.syvinex.cdshg.view.TabSelected

class DoctorRegisterHistoryActivity : NBaseNetActivity() {

    var tabSelected: TabSelected? = null

    override fun findViewById(savedInstanceState: Bundle?) {
        // initView dereferences this with !!, so findViewById has to run before initView.
        tabSelected = TabSelected(this@DoctorRegisterHistoryActivity, supportFragmentManager, R.id.fl_content)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_history
    }

    override fun initView(savedInstanceState: Bundle?) {
        (findViewById<TextView>(R.id.tv_title_center)).setText("预约记录")
        val tab_layout = findViewById<TabLayout>(R.id.tab_layout)

        var tab = tab_layout.newTab()
        tab.customView = obtainTabView("已预约")
        tab.setTag(TabInfo("已预约", DoctorRegisterHistoryFragment::class.java, DoctorRegisterHistoryFragment.newInstance("1")))//1为已预约
        tab_layout.addTab(tab)
        tab = tab_layout.newTab()
        tab.customView = obtainTabView("已就诊")
        tab.setTag(TabInfo("已就诊", DoctorRegisterHistoryFragment::class.java, DoctorRegisterHistoryFragment.newInstance("4")))//4为已完成
        tab_layout.addTab(tab)
        // Adding the first tab to an empty TabLayout already selects it while no listener is
        // attached, so onTabSelected is called directly to show its fragment.
        val firstTab = tab_layout.getTabAt(0)!!
        firstTab.select()
        tabSelected!!.onTabSelected(firstTab)
        tab_layout.setOnTabSelectedListener(tabSelected)
    }

    @OnClick(R.id.iv_tools_left)
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun obtainTabView(name: String): View {
        // Inflating with a null parent drops the root element's layout parameters.
        val view = LayoutInflater.from(this).inflate(R.layout.view_tab_product_type, null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = name
        return view
    }
}
