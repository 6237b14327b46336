/*
 * Lets the user pick one of two fixed entries from a wheel dialog and shows the pick in selectTv.
 * init fills the dialog's data and OK handler before regListener wires the click that opens it.
 */
package com.syvinex.cdshg.activity.yoga

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alroto.baseview.wheelview.WheelDialog
import com.syvinex.cdshg.R

class ExperienceActivity : AppCompatActivity() {
    val dialog=WheelDialog()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_experience)
        init()
        regListener()
    }
    private fun init(){
        val list= ArrayList<String>()
        list.add("单次体检预约")
        list.add("定制私教体验预约")
        dialog.data=list
        // The handler closes the dialog, then writes the list entry at the dialog's position into
        // selectTv. It reads from the same list passed in as data, so the text matches the row
        // chosen.
        dialog.setOkListener(View.OnClickListener {
            dialog.dismiss()
            findViewById<TextView>(R.id.selectTv).text=list.get(dialog.position)
        })
    }
    private fun regListener(){
        findViewById<Button>(R.id.iv_tools_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.selectTv).setOnClickListener {
            dialog.show(fragmentManager,"dialog")
        }
    }
}
