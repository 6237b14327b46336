/*
 * Renders refund progress rows from a caller's list of RefundStepBean, each with state name,
 * description, optional time, a dot and a connector line. The two colours are resolved once and
 * reused for every row, and getItem returns the typed bean so getView reads it without a cast.
 */
package com.syvinex.cdshg.adapter.refund;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.refund.RefundStepBean;

import java.util.List;

/**
 * 退款进度：每一步显示状态、说明和时间，已到达的步骤高亮，最后一步不画连接线
 */
public class RefundStepAdapter extends BaseAdapter {

    private List<RefundStepBean> beans;
    private LayoutInflater mInflater;
    private int stepColor;
    private int normalColor;

    public RefundStepAdapter(Context context, List<RefundStepBean> beans) {
        this.beans = beans;
        mInflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        // Resolved once from the context's resources rather than per row; the dot's grey is a
        // fixed ARGB literal instead of a resource.
        stepColor = res.getColor(R.color.color_5488ff);
        normalColor = res.getColor(R.color.color_333333);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public RefundStepBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the item layout's own layout params
            // apply and the row is not added twice.
            convertView = mInflater.inflate(R.layout.item_refund_step, parent, false);
        }
        RefundStepBean bean = getItem(position);

        TextView tvStateName = convertView.findViewById(R.id.tv_state_name);
        TextView tvDesc = convertView.findViewById(R.id.tv_desc);
        TextView tvTime = convertView.findViewById(R.id.tv_time);
        View viDot = convertView.findViewById(R.id.vi_dot);
        View viLine = convertView.findViewById(R.id.vi_line);

        tvStateName.setText(bean.getStateName());
        // Each property is set in both branches because rows are recycled; a reused highlighted
        // row would otherwise keep its blue.
        tvStateName.setTextColor(bean.isStep() ? stepColor : normalColor);
        tvDesc.setText(bean.getDesc());
        tvTime.setText(bean.getTime());
        // An empty or null time is GONE and takes no space, while the line below uses INVISIBLE so
        // the last row keeps the same spacing.
        tvTime.setVisibility(TextUtils.isEmpty(bean.getTime()) ? View.GONE : View.VISIBLE);
        viDot.setBackgroundColor(bean.isStep() ? stepColor : 0xFFCCCCCC);
        viLine.setVisibility(bean.isEnd() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
