/*
 * Shows refund records in a list. Each row is a RefundViewHolder that ButterKnife binds once, and
 * convert only passes the bean to bindData. The holder remembers the last bound bean, so click
 * listeners set once in its constructor open the refund detail or order detail of whatever record
 * the row shows at click time. Status codes become Chinese labels: audit failure and refund
 * failure use exColor, and every other code uses normalColor.
 */
package com.syvinex.cdshg.adapter.refund;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.order.OrderDetailsActivity;
import com.syvinex.cdshg.activity.refund.RefundDetailsActivity;
import com.syvinex.cdshg.bean.refund.RefundDetailsBean;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.TimeUtils;

public  class RefundListAdapter extends BaseQuickAdapter<RefundDetailsBean, RefundListAdapter.RefundViewHolder> {

    public RefundListAdapter() {
        super(R.layout.item_refund_list);
    }


    @Override
    protected void convert(RefundViewHolder helper, RefundDetailsBean item) {
        helper.bindData(item);
    }

    static class RefundViewHolder extends BaseViewHolder {
        /**
         * This is replaced on every bindData and read only when a click happens. Before the first
         * bind it is null.
         */
        RefundDetailsBean detailsBean;
        @BindView(R.id.tv_time_tag)
        TextView tvTimeTag;
        @BindView(R.id.tv_refund_state)
        TextView tvRefundState;
        @BindView(R.id.tv_id_tag)
        TextView tvIdTag;
        @BindView(R.id.rl_order_details)
        RelativeLayout rlOrderDetails;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_refund_money)
        TextView tvRefundMoney;
        @BindView(R.id.tv_refund_money_tag)
        TextView tvRefundMoneyTag;

        /**
         * Both colors are resolved once per holder in the constructor, so bindData never looks
         * them up again.
         */
        int normalColor = 0;
        int exColor = 0;

        public RefundViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            Resources res = view.getResources();
            normalColor = res.getColor(R.color.color_5488ff);
            exColor = res.getColor(R.color.color_ef3820);

            // Listeners are attached once per holder rather than per bind. They read detailsBean
            // when clicked, so they follow row recycling.
            tvRefundState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefundDetailsActivity.startActivity(v.getContext(), detailsBean.getId());
                }
            });

            rlOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailsActivity.startActivity(v.getContext(), detailsBean.getOrderNo());
                }
            });

        }

        public void bindData(RefundDetailsBean bean) {
            detailsBean = bean;
            tvRefundMoney.setText(StringUtil.parsePrice(bean.getRefundMoney()));
            // An empty createTime shows a blank instead of going through convertTimeToSeconds.
            tvCreateTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" :
                    TimeUtils.convertTimeToSeconds(bean.getCreateTime(), TimeUtils.serverTimeFormat2));
            tvOrderNo.setText(bean.getOrderNo());
            String state = "";
            // An empty status clears the label but leaves the text color from the previous bind on
            // a recycled row.
            if(TextUtils.isEmpty(bean.getStatus())){
                tvRefundState.setText(state);
            } else {
                // The color starts as normalColor. Only codes "3" and "6" switch it to exColor.
                // For example, "4" shows "退款中" in normalColor.
                int color = normalColor;
                // Null was excluded above, so switching on the String is valid here. A code
                // outside 0 to 6 matches no case, which leaves state empty and the color normal.
                switch (bean.getStatus()) {
//          状态 0提交申请 1 审核中 2 审核成功 3 审核失败 4 退款中 5 退款成功 6 退款失败
                    case "0":
                        state = "提交申请";
                        break;
                    case "1":
                        state = "审核中";
                        break;
                    case "2":
                        state = "审核成功";
                        break;
                    case "3":
                        state = "审核失败";
                        color = exColor;
                        break;
                    case "4":
                        state = "退款中";
                        break;
                    case "5":
                        state = "退款成功";
                        break;
                    case "6":
                        state = "退款失败";
                        color = exColor;
                        break;
                }
                tvRefundState.setText(state);
                tvRefundState.setTextColor(color);
            }
        }
    }

    

}
