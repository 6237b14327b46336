/*
 * Lists consumption-history cards, each of which expands to show its individual consumption
 * records. The arrow icon's rotation is read as the open/closed state: 0 degrees is open and 180
 * is closed. Tapping the header row flips the detail views and records the new state in the item's
 * open flag. When a row is bound, convert restores that flag onto reused views. Each bind gives
 * the nested ListView a fresh HistoryDetailsAdapter filled with the item's detail list.
 */
package com.syvinex.cdshg.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.user.ExpendHistoryBean;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpendHistoryAdapter extends BaseQuickAdapter<ExpendHistoryBean, BaseViewHolder> {

    /**
     * Rotations in degrees for the collapse arrow.
     */
    private static final float STATE_OPEN = 0;
    private static final float STATE_CLOSE = 180;

    public ExpendHistoryAdapter() {
        super(R.layout.user_item_expend_history);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExpendHistoryBean item) {
        final ListView lvDetails = helper.getView(R.id.lv_details);
        final View viDetailTitle = helper.getView(R.id.ll_detail_title);
        final ImageView iv = helper.getView(R.id.iv_collapse);

        helper.setOnClickListener(R.id.ll_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is boxed to Float and compared exactly with 0. Any other rotation,
                // including 180, is treated as closed, so the tap opens the row.
                Float rotation = iv.getRotation();
                if (rotation.equals(STATE_OPEN)) {
                    iv.setRotation(STATE_CLOSE);
                    viDetailTitle.setVisibility(View.GONE);
                    lvDetails.setVisibility(View.GONE);
                    item.setOpen(false);
                } else {
                    iv.setRotation(STATE_OPEN);
                    // The detail title row appears only when there are records, while the list
                    // itself is shown even when empty.
                    if (item.getDetailList() != null && !item.getDetailList().isEmpty()) {
                        viDetailTitle.setVisibility(View.VISIBLE);
                    } else {
                        viDetailTitle.setVisibility(View.GONE);
                    }
                    lvDetails.setVisibility(View.VISIBLE);
                    item.setOpen(true);
                }
            }
        });

        // An empty or null expiration date shows "无有效期" instead of a formatted time.
        helper.setText(R.id.tv_name_value, item.getProjectName())
                .setText(R.id.tv_pay_time_value, TimeUtils.convertTimeToSeconds(item.getBuyDate()))
                .setText(R.id.tv_pay_price_value, StringUtil.parsePrice(item.getBuyPrice()))
                .setText(R.id.tv_end_time_value, TextUtils.isEmpty(item.getExpirationDate())
                        ? "无有效期" : TimeUtils.convertTimeToMinute(item.getExpirationDate()))
                .setText(R.id.tv_expend_num_value, String.format("%d", item.getTotalCount()));

        // Row views are recycled, so the stored open flag, not the arrow's leftover rotation,
        // decides the shown state.
        if (item.isOpen()) {
            iv.setRotation(STATE_OPEN);
            if (item.getDetailList() == null || item.getDetailList().isEmpty()) {
                viDetailTitle.setVisibility(View.GONE);
            } else {
                viDetailTitle.setVisibility(View.VISIBLE);
            }
            lvDetails.setVisibility(View.VISIBLE);
        } else {
            iv.setRotation(STATE_CLOSE);
            viDetailTitle.setVisibility(View.GONE);
            lvDetails.setVisibility(View.GONE);
        }

        // A new adapter on every bind means no detail rows leak from the card that previously used
        // this view.
        HistoryDetailsAdapter detailsAdapter = new HistoryDetailsAdapter(mLayoutInflater);
        detailsAdapter.addList(item.getDetailList());
        detailsAdapter.setProjectName(item.getProjectName());
        lvDetails.setAdapter(detailsAdapter);
    }

    /**
     * Simple ListView adapter over one card's detail records; every row also shows the parent
     * project's name.
     */
    private static class HistoryDetailsAdapter extends BaseAdapter {

        private List<ExpendHistoryBean.DetailListBean> dataList = new ArrayList<>();
        private LayoutInflater mLayoutInflater;
        private String projectName;

        HistoryDetailsAdapter(LayoutInflater layoutInflater) {
            mLayoutInflater = layoutInflater;
        }

        /**
         * Replaces the contents rather than appending; a null list leaves the adapter empty.
         */
        public void addList(List<ExpendHistoryBean.DetailListBean> list) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
            notifyDataSetChanged();
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                // Inflated without a parent, so layout params from the row's root are not applied.
                view = mLayoutInflater.inflate(R.layout.user_item_expend_history_detail, null);
            }
            // The BaseViewHolder is cached in the view's tag, so the child lookups happen once per
            // view.
            BaseViewHolder viewHolder = (BaseViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new BaseViewHolder(view);
                view.setTag(viewHolder);
            }

            ExpendHistoryBean.DetailListBean bean = dataList.get(position);
            // Rows are numbered from 1 for display.
            viewHolder.setText(R.id.tv_number, String.valueOf(position + 1));
            viewHolder.setText(R.id.tv_product_name, projectName);
            viewHolder.setText(R.id.tv_server_name, bean.getSalerEmpName());
            viewHolder.setText(R.id.tv_server_time, TimeUtils.convertToDate(bean.getConsumeDate()));

            return view;
        }
    }

}
