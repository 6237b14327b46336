/*
 * Fills a fixed 24-cell weekly timetable laid out as three rows of eight. Row one is a blank
 * corner followed by seven date headers from mDateWeekList. Rows two and three each start with a
 * period label from mDurTimeList, followed by seven slot cells drawn from mBaseSchduleBeanList.
 * The lists must therefore hold at least 7, 2 and 14 entries. Each slot cell stores its bean in
 * ViewHolder.tag. Enabled slots are shown as a coloured "点击/预约" cell.
 */
package com.syvinex.cdshg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.BaseSchduleBean;
import com.syvinex.cdshg.bean.DateWeek;
import com.syvinex.cdshg.bean.SchduleBean;

import java.util.List;

public class DoctorSchduleAdapter extends BaseAdapter {

    private List<DateWeek> mDateWeekList;
    private List<String> mDurTimeList;
    private List<BaseSchduleBean> mBaseSchduleBeanList;
    private Context mContext;

    public DoctorSchduleAdapter(Context context,
                                List<DateWeek> dateWeekList,
                                List<String> durTimeList,
                                List<BaseSchduleBean> baseSchduleBeanList) {
        this.mContext = context;
        this.mDateWeekList = dateWeekList;
        this.mDurTimeList = durTimeList;
        this.mBaseSchduleBeanList = baseSchduleBeanList;
    }

    @Override
    public int getCount() {
        // Fixed grid size regardless of list lengths: 8 header cells plus two rows of 8.
        return 24;
    }

    @Override
    public Object getItem(int position) {
        // Returns nothing; a cell's bean is exposed through its ViewHolder.tag instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every cell is reset to blank, white and visible first, because a recycled view still
        // carries the previous cell's text, colours and tag.
        holder.tag = null;
        holder.tv_day.setText("");
        holder.tv_date.setText("");
        holder.tv_date.setVisibility(View.VISIBLE);
        holder.ll_day.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.textTitleColor));
        holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.textTitleColor));
        if (position == 0) {
            holder.tv_day.setText("");
            holder.tv_date.setText("");
        } else if (position > 0 && position < 8) {
            // Positions 1–7 map to date entries 0–6.
            DateWeek dateWeek = mDateWeekList.get(position - 1);
            holder.tv_day.setText(dateWeek.week);
            holder.tv_date.setText(dateWeek.date);
        } else if (position == 8) {
            String durTime = mDurTimeList.get(0);
            holder.tv_day.setText(durTime);
            holder.tv_date.setText("");
            holder.tv_date.setVisibility(View.GONE);
        } else if (position == 16) {
            String durTime = mDurTimeList.get(1);
            holder.tv_day.setText(durTime);
            holder.tv_date.setText("");
            holder.tv_date.setVisibility(View.GONE);
        } else {//数值部分 position-8-(position)/8
            int divide = position / 8;
            int i = position - 8 - divide;
            BaseSchduleBean baseSchduleBean = mBaseSchduleBeanList.get(i);
            holder.tag = baseSchduleBean;
            SchduleBean schdule = baseSchduleBean.getSchdule();
            // Disabled slots, and slots without a schedule, stay as the blank white cell from the
            // reset.
            if (baseSchduleBean.isEnable() && schdule != null) {
                // Integer.parseInt throws NumberFormatException if the count is null or not
                // numeric.
                int effectiveCount = Integer.parseInt(schdule.getEffectiveCount());
                // Both branches show the same text; a count of zero or less only changes the
                // background from blue to grey.
                if (effectiveCount <= 0) {
                    holder.ll_day.setBackgroundColor(Color.parseColor("#999999"));
                    holder.tv_day.setText("点击");
                    holder.tv_date.setText("预约");
                    holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.ll_day.setBackgroundColor(Color.parseColor("#55baff"));
                    holder.tv_day.setText("点击");
                    holder.tv_date.setText("预约");
                    holder.tv_day.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        /**
         * Holds the slot's BaseSchduleBean for data cells and null for header and label cells.
         */
        public Object tag;
        LinearLayout ll_day;
        TextView tv_day;
        TextView tv_date;

        public ViewHolder(View view) {
            ll_day = view.findViewById(R.id.ll_day);
            // tv_day is bound to the R.id.tv_week view.
            tv_day = view.findViewById(R.id.tv_week);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
