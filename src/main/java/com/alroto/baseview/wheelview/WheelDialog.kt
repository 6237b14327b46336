/*
 * Dialog showing the strings in data on a NumberPicker. Scrolling updates position, which only the
 * wheel can change, and the caller's OK listener reads position to learn the choice.
 */
package com.alroto.baseview.wheelview

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import com.alroto.baseview.R

/**
 * 滚轮选择对话框：从data中选择一项，点击确定回调okListener，选中的位置由position取得
 */
class WheelDialog : DialogFragment() {
    /**
     * 滚轮上显示的选项
     */
    var data: List<String> = ArrayList()
    /**
     * 当前选中的位置
     */
    var position = 0
        private set
    private var okListener: View.OnClickListener? = null

    /**
     * data, position and the OK listener are read once here, so they must be set before the
     * dialog's view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_wheel, container, false)
        val wheelView = view.findViewById<NumberPicker>(R.id.wheel_view)
        wheelView.minValue = 0
        // The picker indexes data directly: three entries give values 0 to 2, matching the three
        // displayedValues.
        wheelView.maxValue = data.size - 1
        wheelView.displayedValues = data.toTypedArray()
        wheelView.wrapSelectorWheel = false
        wheelView.value = position
        wheelView.setOnValueChangedListener { _, _, newVal ->
            position = newVal
        }
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener(okListener)
        return view
    }

    /**
     * 设置确定按钮的监听
     */
    fun setOkListener(listener: View.OnClickListener) {
        okListener = listener
    }
}
