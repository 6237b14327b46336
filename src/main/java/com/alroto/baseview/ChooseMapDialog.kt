/*
 * Dialog with two buttons, each calling its own caller-set listener on click. The dialog neither
 * dismisses itself nor opens anything, leaving both to the listeners.
 */
package com.alroto.baseview

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

/**
 * 选择地图应用的对话框：百度地图或高德地图，点击后回调调用者设置的监听
 */
class ChooseMapDialog : DialogFragment() {
    /**
     * These listeners are held only by this instance, so a dialog the system recreates starts with
     * no listeners.
     */
    private var openBaiduMapListener: OpenBaiduMapListener? = null
    private var openGaodeMapListener: OpenGaodeMapListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_choose_map, container, false)
        // The lambda reads the field at click time, so a listener set after the view exists still
        // fires, and a missing one makes the tap do nothing.
        view.findViewById<Button>(R.id.btn_baidu_map).setOnClickListener {
            openBaiduMapListener?.OnClick()
        }
        view.findViewById<Button>(R.id.btn_gaode_map).setOnClickListener {
            openGaodeMapListener?.OnClick()
        }
        return view
    }

    /**
     * 设置点击百度地图的回调
     */
    fun setOpenBaiduMap(listener: OpenBaiduMapListener) {
        openBaiduMapListener = listener
    }

    /**
     * 设置点击高德地图的回调
     */
    fun setOpenGaodeMap(listener: OpenGaodeMapListener) {
        openGaodeMapListener = listener
    }

    interface OpenBaiduMapListener {
        fun OnClick()
    }

    interface OpenGaodeMapListener {
        fun OnClick()
    }
}
