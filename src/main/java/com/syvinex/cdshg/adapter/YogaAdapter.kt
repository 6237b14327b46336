/*
 * RecyclerView adapter that inflates one item_yogacustomized row per element of datas. Rows are
 * created, but onBindViewHolder writes nothing to them, so every row shows the layout as inflated.
 */
package com.syvinex.cdshg.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvinex.cdshg.R

class YogaAdapter(val context: Context,var datas:List<*>) : RecyclerView.Adapter<YogaAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false so that RecyclerView adds the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_yogacustomized, parent, false);
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

}
