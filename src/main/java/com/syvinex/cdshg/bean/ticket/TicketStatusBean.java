/*
 * Groups coupons into three lists by state (unused, used and expired), each a TicketListBean that
 * pairs a total count with a list of TicketBean records.
 */
package com.syvinex.cdshg.bean.ticket;

import java.util.List;

public class TicketStatusBean {

    private TicketListBean UnUsed;
    private TicketListBean Used;
    private TicketListBean Expired;

    public TicketListBean getUnUsed() {
        return UnUsed;
    }

    public void setUnUsed(TicketListBean unUsed) {
        UnUsed = unUsed;
    }

    public TicketListBean getUsed() {
        return Used;
    }

    public void setUsed(TicketListBean used) {
        Used = used;
    }

    public TicketListBean getExpired() {
        return Expired;
    }

    public void setExpired(TicketListBean expired) {
        Expired = expired;
    }

    /**
     * TotalCount is set independently of Data, so it can differ from Data.size(); Data stays null
     * until setData is called.
     */
    public static class TicketListBean {

        private int TotalCount;
        private List<TicketBean> Data;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public List<TicketBean> getData() {
            return Data;
        }

        public void setData(List<TicketBean> data) {
            Data = data;
        }
    }
}
