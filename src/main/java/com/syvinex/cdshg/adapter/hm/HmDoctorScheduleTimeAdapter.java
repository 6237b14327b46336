/*
 * Shows schedule time strings, one text cell each. Data arrives through setDatas, which swaps in
 * the caller's list and refreshes; until then the adapter is empty.
 */
package com.syvinex.cdshg.adapter.hm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvinex.cdshg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生排班时段
 */
public class HmDoctorScheduleTimeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty rather than null so getCount returns 0 before setDatas runs.
     */
    private List<String> mDatas = new ArrayList<>();

    public HmDoctorScheduleTimeAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(List<String> datas) {
        // Takes the list as is, by reference; datas must not be null.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled cell is offered; the text is reset on every call.
            convertView = View.inflate(mContext, R.layout.item_hm_schedule_time, null);
        }
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        tvTime.setText(mDatas.get(position));
        return convertView;
    }
}
