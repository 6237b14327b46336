/*
 * Shows a modal loading dialog with a message and an animated indicator. The message can be set
 * before the views exist, because onCreate, which runs on the first show, reapplies the stored
 * text.
 */
package com.syvinex.cdshg.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.wang.avi.AVLoadingIndicatorView
import com.syvinex.cdshg.R

/**

 *loading弹窗

 */

class LoadingProgressDialog(context: Context?) : Dialog(context, R.style.LoadingProgressDialog) {
    var tvMsg: TextView? = null
    var avi: AVLoadingIndicatorView? = null
    var msg: CharSequence = "加载中..."


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        tvMsg = findViewById(R.id.tv_msg)
        avi = findViewById(R.id.avi)
        setMessage(msg)

    }

    /**
     * Before onCreate tvMsg is null, so only the field changes; onCreate then shows it.
     */
    fun setMessage(msg: CharSequence) {
        this.msg = msg
        tvMsg?.text = msg
    }

    override fun show() {
        super.show()
        // The indicator is started after the dialog window is shown and hidden after it is
        // dismissed.
        avi?.show()
    }

    override fun dismiss() {
        super.dismiss()
        avi?.hide()
    }
}
