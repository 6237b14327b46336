/*
 * Shows a fixed title and introduction chosen by the integer extra SYNOPSIS_FLAG in the launching
 * intent, and closes on the back control. initView relies on findViewById having run first,
 * because it writes to lateinit views that only findViewById assigns.
 */
package com.syvinex.cdshg.activity.synopsis

import android.os.Bundle
import android.widget.TextView

import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

/**
 * 简介页：按 SYNOPSIS_FLAG 显示瑜伽、中医理疗、远程会诊、网络医院、检查报告或亚健康的介绍
 */
class HospitalActivity : NBaseNetActivity() {

    companion object {
        /**
         * Intent extra key; callers put one of the codes 1 to 6 below under it.
         */
        val SYNOPSIS_FLAG = "SYNOPSIS_FLAG"
        val YOGA_SYNOPSIS = 1
        val PHYSIOTHERAPY_SYNOPSIS = 2
        val REMOTE_CONSULTATION = 3
        val NET_HOSPITAL = 4
        val INSPECTION_REPORT = 5
        val SUBHEALTHY_SYNOPSIS = 6
    }

    private lateinit var tv_title_center: TextView
    private lateinit var iv_tools_left: TextView
    private lateinit var tv_content: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_hospital
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        // These ids come from the base view library's R, so the shared title bar must be part of
        // activity_hospital or the non-null assignment fails.
        tv_title_center = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        iv_tools_left = findViewById<TextView>(com.alroto.baseview.R.id.iv_tools_left)
        tv_content = findViewById<TextView>(R.id.tv_content)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra reads as 0, and 0 or any other unknown code matches no branch, leaving
        // title and content as laid out.
        when (intent.getIntExtra(SYNOPSIS_FLAG, 0)) {
            YOGA_SYNOPSIS -> show("瑜伽", "瑜伽：生活馆提供企业定制课、私人定制课、定制课和热门瑜伽课程，可预约体验。详情请到店或致电咨询。")
            PHYSIOTHERAPY_SYNOPSIS -> show("中医理疗", "中医理疗：生活馆中医理疗服务的介绍。详情请到店或致电咨询。")
            REMOTE_CONSULTATION -> show("远程会诊", "远程会诊：通过远程连线请专家为您会诊。详情请到店或致电咨询。")
            NET_HOSPITAL -> show("网络医院", "网络医院：在线问诊服务的介绍。详情请到店或致电咨询。")
            INSPECTION_REPORT -> show("检查报告", "检查报告：检查报告查询与领取的说明。详情请到店或致电咨询。")
            SUBHEALTHY_SYNOPSIS -> show("亚健康", "亚健康：亚健康调理服务的介绍。详情请到店或致电咨询。")
        }
        iv_tools_left.setOnClickListener { finish() }
    }

    /**
     * Sets both texts together so a title never shows with another page's content.
     */
    private fun show(title: String, content: String) {
        tv_title_center.text = title
        tv_content.text = content
    }
}
