/*
 * Holds one event type that wraps a single TicketBean in a final field.
 */
package com.syvinex.cdshg.bean.event;

import com.syvinex.cdshg.bean.ticket.TicketBean;

public interface TicketEvent {

    class GetTicketEvent {
        public final TicketBean bean;

        public GetTicketEvent(TicketBean bean) {
            this.bean = bean;
        }
    }

}
