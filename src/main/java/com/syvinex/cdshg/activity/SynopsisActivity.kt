/*
 * Shows the venue introduction screen: a title bar with a back button and one TextView whose text
 * is built from spans. The initView hook sets up the title bar, while onCreate loads the title
 * array and then builds the text in show(). Tapping the address opens a ChooseMapDialog whose two
 * listeners each send a map-app intent, and tapping the phone number sends a tel: view intent. The
 * text view reacts to these taps only because show() installs LinkMovementMethod after setting the
 * spanned text.
 */
package com.syvinex.cdshg.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.alroto.baseview.ChooseMapDialog
import com.syvinex.cdshg.R
import com.syvinex.cdshg.net.NBaseNetActivity

class SynopsisActivity: NBaseNetActivity() {

    private var details: ArrayList<String> = ArrayList()
    /**
     * Filled from R.array.synopsistitle in initData by appending, so a second initData call would
     * add every title again.
     */
    private var titles: ArrayList<String> = ArrayList()
    private lateinit var tvBarCenter: TextView
    private lateinit var btnBarLeft: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate returns, so show() expects R.id.detailTv to be findable in the
        // content view by then.
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_synopsis
    }

    override fun findViewById(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    private fun initTitleBar() {
        // Both views are looked up by baseview ids, so the layout must contain them; a missing
        // view or a view of another type makes the cast throw.
        tvBarCenter = findViewById<TextView>(com.alroto.baseview.R.id.tv_title_center)
        btnBarLeft = findViewById<Button>(com.alroto.baseview.R.id.iv_tools_left)
        tvBarCenter.text = "生活馆简介"
        // The back button is hidden unless made visible here, and a tap on it simply finishes the
        // activity.
        btnBarLeft.visibility = View.VISIBLE
        btnBarLeft.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        titles.addAll(resources.getStringArray(R.array.synopsistitle).toList())
        show()
    }

    private fun show() {
        // Pieces are appended in order: the clickable address, a blank line, the bold label, then
        // the clickable number. Each span covers its own piece from 0 to its length and keeps that
        // range when copied into the builder.
        var content = SpannableStringBuilder()

        val addrStr = "会馆地址：示例省示例市示例区示例路 1号"
        var address = SpannableString(addrStr)
        // The whole address line is one ClickableSpan, and each tap builds and shows a fresh
        // ChooseMapDialog with its two listeners.
        address.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                val dialog = ChooseMapDialog()
                dialog.setOpenBaiduMap(object : ChooseMapDialog.OpenBaiduMapListener {
                    override fun OnClick() {
                        try {
                            // The dialog is dismissed before the intent is built, so it closes
                            // even if parsing or startActivity then fails.
                            dialog.dismiss()
                            // Intent.getIntent parses an intent: URI. The part after # sets the
                            // bdapp scheme and the target package, and the part before it becomes
                            // the data with the destination, mode, region and src parameters. A
                            // bad URI or a missing app ends in the catch, which only prints the
                            // stack trace.
                            val intent = Intent.getIntent("intent://map/direction?" +
                                    "destination=latlng:" + "30.000000,104.000000" + "|name:我的目的地" +        //终点信息
                                    "&mode=driving&" +          //导航路线方式
                                    "region=北京" +
                                    "&src=示例应用#" +
                                    "Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
                            startActivity(intent) //启动调用
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                })

                dialog.setOpenGaodeMap(object : ChooseMapDialog.OpenGaodeMapListener{
                    override fun OnClick() {
                        try {
                            dialog.dismiss()
                            // This is a VIEW intent on the androidamap scheme, pinned to one
                            // package with setPackage and given the DEFAULT category. If no such
                            // app is installed, startActivity throws and the catch shows a toast
                            // instead.
                            val inten1 = Intent("android.intent.action.VIEW",
                                    Uri.parse("androidamap://viewReGeo?sourceApplication=" + "某某公司" + "&lat=" + "30.0000000000" + "&lon=" + "104.0000000000" + "&dev=1"))
                            inten1.setPackage("com.autonavi.minimap")
                            inten1.addCategory("android.intent.category.DEFAULT")
                            startActivity(inten1)
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(this@SynopsisActivity, "是否安装了高德地图", Toast.LENGTH_LONG).show()
                        }
                    }

                })
                // The dialog is shown through the support fragment manager with an empty tag.
                dialog.show(supportFragmentManager, "")
            }
        }, 0, address.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.append(address)
        content.append("\n\n")
        val desStr = "联系电话："
        val phoneDes = SpannableString(desStr)
        // Only the label is bold; for this five-character label the span runs from 0 to 5.
        phoneDes.setSpan(StyleSpan(Typeface.BOLD), 0, phoneDes.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.append(phoneDes)
        val phoneStr = "000-00000000"
        var phone = SpannableString(phoneStr)
        phone.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                try {
                    // An ACTION_VIEW intent with a tel: URI hands the number to whatever app
                    // handles tel: links, and any failure is swallowed silently.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("tel:" + phoneStr))
                    startActivity(intent)
                } catch (ignored: java.lang.Exception) {
                }
            }
        }, 0, phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.append(phone)
        // The text is set before the movement method. Without LinkMovementMethod, the
        // ClickableSpans would still show but would never receive taps.
        findViewById<TextView>(R.id.detailTv).text = content
        findViewById<TextView>(R.id.detailTv).movementMethod = LinkMovementMethod.getInstance()
    }
}
