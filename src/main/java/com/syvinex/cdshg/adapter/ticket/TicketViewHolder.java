/*
 * Binds one TicketBean to a coupon row and posts claim taps on the default EventBus. bindData
 * fills in the type, the name and a validity line. In center mode every leaf view is enabled and
 * selected. In list mode the coupon number is shown and each leaf view's enabled and selected
 * flags follow the status. A claim tap sends whichever bean bindData stored last.
 */
package com.syvinex.cdshg.adapter.ticket;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.ticket.TicketStatus;
import com.syvinex.cdshg.bean.event.TicketEvent;
import com.syvinex.cdshg.bean.ticket.TicketBean;
import com.syvinex.cdshg.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

class TicketViewHolder extends BaseViewHolder {
    /**
     * This is replaced on every bind, so the claim event always carries the row's current bean. It
     * is null before the first bind.
     */
    private TicketBean ticketBean;
    @BindView(R.id.tv_ticket_get)
    TextView tvTicketGet;
    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.tv_ticket_name)
    TextView tvTicketName;
    @BindView(R.id.ll_ticket_no)
    LinearLayout llTicketNo;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_use_desc)
    TextView tvUseDesc;
    @BindView(R.id.tv_ticket_no)
    TextView tvTicketNo;
    @BindView(R.id.fl_ticket)
    FrameLayout flTicket;

    public TicketViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tv_ticket_get)
    public void onGetTicketClicked(View v) {
        // This only posts a GetTicketEvent. Claiming the coupon is left to whatever subscribes to
        // it.
        EventBus.getDefault().post(new TicketEvent.GetTicketEvent(ticketBean));
    }

    public void bindData(TicketBean bean, int type, TicketStatus status) {
        this.ticketBean = bean;
        tvTicketType.setText(bean.getCouponTypeName());
        tvTicketName.setText(bean.getName());

        String useDesc;

        // An empty expiredTime or the literal text "null" counts as no expiry. Both give "长期有效"
        // followed by two spaces and the range name. Otherwise the text is "有效期至", the converted
        // date, two spaces and the range name.
        if (TextUtils.isEmpty(bean.getExpiredTime()) || "null".equals(bean.getExpiredTime())) {
            useDesc = String.format("长期有效  %s", bean.getUsableRangeName());
        } else {
            useDesc = String.format("有效期至%s  %s", TimeUtils.convertToDate(bean.getExpiredTime(),
                    TimeUtils.serverTimeFormat2), bean.getUsableRangeName());
        }
        tvUseDesc.setText(useDesc);

        if (TicketAdapter.TYPE_TICKET_CENTER == type) {
            tvTicketGet.setVisibility(View.VISIBLE);
            tvTicketNo.setVisibility(View.INVISIBLE);
            // Claim rows always look active, whatever status the adapter holds.
            setView(itemView, true, true);
        } else {
            tvTicketGet.setVisibility(View.INVISIBLE);
            tvTicketNo.setVisibility(View.VISIBLE);
            tvTicketNo.setText(bean.getCouponNo());
            // USED leaves views disabled but selected. UNUSED and NORMAL leave them enabled and
            // selected. EXPIRED leaves them disabled and unselected. Any other status leaves the
            // flags from the previous bind.
            switch (status) {
                case USED:
                    setView(itemView, false, true);
                    break;
                case UNUSED:
                case NORMAL:
                    setView(itemView, true, true);
                    break;
                case EXPIRED:
                    setView(itemView, false, false);
                    break;
            }
        }
    }

    /**
     * This recurses through ViewGroups and sets the flags only on leaf views, never on the groups
     * themselves. For example, for a FrameLayout holding two TextViews, only the TextViews change.
     */
    private void setView(View view, boolean enable, boolean selected) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) view);
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                setView(vg.getChildAt(i), enable, selected);
            }
        } else {
            view.setEnabled(enable);
            view.setSelected(selected);
        }
    }

}
