/*
 * Adapter for coupon rows in two modes. Center mode shows a claim button. List mode shows the
 * coupon number and styles the row by a TicketStatus. The mode is fixed at construction, while the
 * status can change through setStatus and is passed to every bind.
 */
package com.syvinex.cdshg.adapter.ticket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.ticket.TicketStatus;
import com.syvinex.cdshg.bean.ticket.TicketBean;

public class TicketAdapter extends BaseQuickAdapter<TicketBean, TicketViewHolder> {
    public static final int TYPE_TICKET_CENTER = 1;
    public static final int TYPE_TICKET_LIST = 2;

    private int type;
    private TicketStatus status = TicketStatus.NORMAL;

    /**
     *  @param type  TYPE_TICKET_CENTER or TYPE_TICKET_LIST
     */
    public TicketAdapter(int type) {
        super(R.layout.item_quan_center);
        this.type = type;
        // The type is checked after it is assigned. Any value other than the two constants throws.
        if(this.type != TYPE_TICKET_CENTER && this.type != TYPE_TICKET_LIST)
            throw new IllegalArgumentException();
    }

    public TicketAdapter(int type, TicketStatus status) {
        this(type);
        this.status = status;
    }

    /**
     * Only rows bound after this call use the new status. Rows already on screen keep their look
     * until they are rebound.
     */
    public void setStatus(TicketStatus status) {
        this.status = status;
    }

    @Override
    protected void convert(TicketViewHolder helper, TicketBean item) {
        helper.bindData(item, type, status);
    }
}
