/*
 * Enumerates order states, each with a Chinese label and an int code; these codes are numbered
 * separately from OrderBean's constants, so done is 3 here but ORDER_STATUS_DONE is 5.
 */
package com.syvinex.cdshg.bean.order;

import java.io.Serializable;

/**
 * Description:订单状态枚举
 */
public enum OrderState implements Serializable {

    STATE_ALL("全部", 0),
    STATE_UNPAID("待付款", 1),
    STATE_SEND_GOODS("待发货", 2),
    STATE_DONE("已完成", 3),
    STATE_CANCEL("已取消",4),
    STATE_WAIT_FOR_RECEIVING("待收货", 5),
    STATE_WAIT_FOR_USE("待使用", 6),
    STATE_UNKNOWN("未知",-1);




    private String name;
    private int state;

    OrderState(String name, int state){
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
