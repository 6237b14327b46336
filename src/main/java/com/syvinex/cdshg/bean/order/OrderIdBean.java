/*
 * Carries only an order number string through a plain getter and setter.
 */
package com.syvinex.cdshg.bean.order;

public class OrderIdBean {

    private String OrderNo;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }
}
