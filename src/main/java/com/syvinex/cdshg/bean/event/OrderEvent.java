/*
 * Groups order event types: a field-less evaluation-success marker and a deletion event that
 * carries the affected OrderBean.
 */
package com.syvinex.cdshg.bean.event;

import com.syvinex.cdshg.bean.order.OrderBean;

public interface OrderEvent {

    class EvaluateSuccess{}

    class DelOrder{
        private OrderBean orderBean;

        public DelOrder(OrderBean orderBean) {
            this.orderBean = orderBean;
        }

        public OrderBean getOrderBean() {
            return orderBean;
        }
    }

}
