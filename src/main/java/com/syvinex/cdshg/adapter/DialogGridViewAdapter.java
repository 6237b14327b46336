/*
 * Grid adapter over a caller-owned list of appointment time slots, showing each slot's sub-time
 * text in blue when bookable and grey when not. The same isAppointmentEnabled flag drives both the
 * colour and isEnabled.
 */
package com.syvinex.cdshg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.HisDurTimeBean;

import java.util.List;

/**
 * 号源选择弹窗中的就诊时间段
 */
public class DialogGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<HisDurTimeBean> mTimeList;

    public DialogGridViewAdapter(Context context, List<HisDurTimeBean> timeList) {
        this.mContext = context;
        // Stored by reference, not copied; changes to the list appear only after
        // notifyDataSetChanged.
        this.mTimeList = timeList;
    }

    @Override
    public int getCount() {
        return mTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //已约满的时间段不可点击
    @Override
    public boolean isEnabled(int position) {
        return mTimeList.get(position).isAppointmentEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells keep old text and colour, so both are set on every call below; the
            // else branch is what turns a reused blue cell grey.
            convertView = View.inflate(mContext, R.layout.dialog_gridview_item, null);
        }
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        HisDurTimeBean bean = mTimeList.get(position);
        tvTime.setText(bean.getSubTimeValue());
        if (bean.isAppointmentEnabled()) {
            tvTime.setTextColor(Color.parseColor("#55baff"));
        } else {
            tvTime.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }
}
