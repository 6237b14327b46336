/*
 * Shows a quantity stepper with minus and plus buttons and a number field. Clicks are throttled so
 * that only the first tap in each second counts; the count never drops below 1 and, when maxNum is
 * positive, never rises past it. Every change, including one set from code, updates the displayed
 * number and then calls the registered listener with this view and the new count.
 */
package com.syvinex.cdshg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.syvinex.cdshg.R
import java.util.concurrent.TimeUnit

class ProductCountersView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var maxNum = 0
    var productNumber = 1
    private var mUpdateGoodsNumberListener: UpdateProductNumberListener? = null
    init {
        init()
    }

    private fun init() {
        var rootView = LayoutInflater.from(context).inflate(R.layout.item_car_number_add_sub_layout, this, false)
        addView(rootView)
        // A tap at 1 still calls updateGoodsNumber, so the listener receives 1 again.
        RxView.clicks(findViewById<TextView>(R.id.tv_sub))
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext { subNumber();updateGoodsNumber() }
                .subscribe()

        // maxNum == 0 means no upper limit
        RxView.clicks(findViewById<TextView>(R.id.tv_add))
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext {
                    // Example: with maxNum 3 and productNumber 3 the tap is ignored and no
                    // listener call happens; with productNumber 2 it becomes 3.
                    if (productNumber < maxNum || maxNum == 0) {
                        addNumber();updateGoodsNumber()
                    }
                }
                .subscribe()

    }

    private fun updateGoodsNumber() {
        findViewById<TextView>(R.id.tv_number).text = productNumber.toString()
        mUpdateGoodsNumberListener?.updateProductNubmer(this, productNumber)


    }

    private fun addNumber() {
        productNumber++
    }

    private fun subNumber() {
        // Clamps to 1, so decrementing from 1 stays at 1.
        productNumber--
        productNumber = if (productNumber < 1) 1 else productNumber
    }


    fun getproductNumber() = productNumber

    // Assigns the value without the 1 and maxNum bounds that the buttons enforce, then refreshes
    // the display and notifies the listener.
    fun setGoodsNumber(goodsNumber: Int) {
        this.productNumber = goodsNumber
        updateGoodsNumber()
    }

    fun setUpdateProductNumberListener(listener: UpdateProductNumberListener) {
        mUpdateGoodsNumberListener = listener
    }

    fun removeUpdateProcuctNumberListener(){
        mUpdateGoodsNumberListener = null
    }


    interface UpdateProductNumberListener {
        fun updateProductNubmer(v: View, number: Int)
    }


}
