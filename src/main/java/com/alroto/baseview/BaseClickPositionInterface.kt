package com.alroto.baseview

/**
 * 按位置点击的回调接口
 */
interface BaseClickPositionInterface{
    /**
     * 点击回调，返回所点击的位置
     */
    fun onClickListener(position:Int)
}
