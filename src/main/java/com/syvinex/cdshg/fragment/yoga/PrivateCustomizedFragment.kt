/*
 * Shows a vertical list inside the fragment_enterprisecustomized layout, backed by a YogaAdapter.
 * onCreateView inflates the layout. onViewCreated then finds its recyclerView and gives it a
 * LinearLayoutManager and an adapter over a list fixed in code.
 */
package com.syvinex.cdshg.fragment.yoga

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvinex.cdshg.R
import com.syvinex.cdshg.adapter.YogaAdapter

/**
 * 私人定制课
 */
class PrivateCustomizedFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the inflater is null, no view is returned and onViewCreated is then not called for
        // this fragment.
        return inflater?.inflate(R.layout.fragment_enterprisecustomized, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        // Two entries, both equal to 1, so the adapter receives a list of size two that comes from
        // nothing outside this method.
        var datas :MutableList<Int> = mutableListOf()
        datas.add(1)
        datas.add(1)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = YogaAdapter(context,datas)
    }
}
