package com.syvinex.cdshg.activity.ticket;

/**
 * 优惠券使用状态
 */
public enum TicketStatus {
    /**
     * 未使用
     */
    UNUSED,
    /**
     * 已使用
     */
    USED,
    /**
     * 已过期
     */
    EXPIRED,
    NORMAL;
}
