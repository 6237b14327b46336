/*
 * Holds one coupon as plain strings: its id, coupon number, name, coupon type name, usable-range
 * name and expiry time, each behind a getter and setter that does no checking.
 */
package com.syvinex.cdshg.bean.ticket;

public class TicketBean {

    private String Id;
    private String CouponTypeName;
    private String Name;
    /**
     * Expiry is stored as text exactly as set; nothing here parses or compares it, so a null or
     * malformed value passes through unchanged.
     */
    private String ExpiredTime;
    private String UsableRangeName;
    private String CouponNo;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCouponTypeName() {
        return CouponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        CouponTypeName = couponTypeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        ExpiredTime = expiredTime;
    }

    public String getUsableRangeName() {
        return UsableRangeName;
    }

    public void setUsableRangeName(String usableRangeName) {
        UsableRangeName = usableRangeName;
    }

    public String getCouponNo() {
        return CouponNo;
    }

    public void setCouponNo(String couponNo) {
        CouponNo = couponNo;
    }
}
