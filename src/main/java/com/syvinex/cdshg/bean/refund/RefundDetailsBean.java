/*
 * Holds one refund record as plain strings: who created it and who reviewed it, the order number,
 * the amount and when it was paid out, the refund contact and reason, and a status code. Each
 * field has only a getter and a setter, with no checks or conversion, so any parsing is left to
 * callers.
 */
package com.syvinex.cdshg.bean.refund;

public class RefundDetailsBean {


    /**
     * CheckBy : 测试22
     * CheckContent : 这是一条审核信息
     * CheckTime :
     * CreateBy : 测试
     * CreateTime : 2017-03-12 13:50:26
     * Id : aad33f82-1977-4d75-a5ac-9560e87d693c
     * OrderNo : 20170309435111
     * RefundMoney : 0.01
     * RefundMoneyTime :
     * RefundName : 测试退号
     * RefundPhone :
     * RefundReason : 还钱吧
     * Status : 2
     */

    private String CheckBy;
    /**
     * The capitalized field names mirror the keys in the sample block above and give the accessor
     * names, so keep that spelling when editing.
     */
    private String CheckContent;
    /**
     * The sample leaves CheckTime and RefundMoneyTime blank, so readers should expect these times
     * to be empty.
     */
    private String CheckTime;
    private String CreateBy;
    private String CreateTime;
    private String Id;
    private String OrderNo;
    /**
     * The amount is text, such as 0.01 in the sample, so parse it before any arithmetic.
     */
    private String RefundMoney;
    private String RefundMoneyTime;
    private String RefundName;
    private String RefundPhone;
    private String RefundReason;
    /**
     * Status is a text code, so compare it as a string, for example "2".equals(getStatus()).
     */
    private String Status;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // The lower-case parameter does not shadow the capitalized field, so plain assignment
        // without this. is enough here and in every setter below.
        Id = id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRefundName() {
        return RefundName;
    }

    public void setRefundName(String refundName) {
        RefundName = refundName;
    }

    public String getRefundPhone() {
        return RefundPhone;
    }

    public void setRefundPhone(String refundPhone) {
        RefundPhone = refundPhone;
    }

    public String getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        RefundMoney = refundMoney;
    }

    public String getRefundReason() {
        return RefundReason;
    }

    public void setRefundReason(String refundReason) {
        RefundReason = refundReason;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCheckBy() {
        return CheckBy;
    }

    public void setCheckBy(String checkBy) {
        CheckBy = checkBy;
    }

    public String getCheckTime() {
        return CheckTime;
    }

    public void setCheckTime(String checkTime) {
        CheckTime = checkTime;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String checkContent) {
        CheckContent = checkContent;
    }

    public String getRefundMoneyTime() {
        return RefundMoneyTime;
    }

    public void setRefundMoneyTime(String refundMoneyTime) {
        RefundMoneyTime = refundMoneyTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

}
