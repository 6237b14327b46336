/*
 * Shows the user's QR code for a card number. The number is passed in through an intent extra.
 * startActivity stores it under EXTRA_CARD_NO, and findViewById reads it back into cardNo.
 * initView then shows it as text and loads an image with Glide from the URL that
 * BaseConfig.getMyQrUrl builds, so it relies on cardNo having been read first.
 */
package com.syvinex.cdshg.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvinex.cdshg.R
import com.syvinex.cdshg.config.BaseConfig
import com.syvinex.cdshg.net.NBaseNetActivity

/**
 * 我的二维码
 */
class MyQrActivity : NBaseNetActivity() {
    companion object {
        /**
         * This key is declared var, and both the sender and the reader use it, so reassigning it
         * changes both sides together.
         */
        var EXTRA_CARD_NO = "EXTRA_CARD_NO"
        fun startActivity(context: Context, cardNo: String) {
            val intent = Intent(context, MyQrActivity::class.java)
            intent.putExtra(EXTRA_CARD_NO, cardNo)
            context.startActivity(intent)
        }
    }

    var cardNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_ercode
    }

    override fun findViewById(savedInstanceState: Bundle?) {
        // The result is null if the extra is missing, and that null then goes to the string format
        // and to the URL builder.
        cardNo = intent.getStringExtra(EXTRA_CARD_NO)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_title_center.setText("我的二维码")
        findViewById<TextView>(R.id.tv_card_no).text = getString(R.string.user_my_account_no_str, cardNo)
        val erCodeIv = findViewById<ImageView>(R.id.iv_er_code)
        Glide.with(this)
                .load(BaseConfig.getMyQrUrl(cardNo))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(erCodeIv)
    }

    @BindView(R.id.tv_title_center)
    lateinit var tv_title_center: TextView

    @OnClick(R.id.back)
    fun onBackClicked(view: View) {
        onBackPressed()
    }
}
