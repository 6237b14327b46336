/*
 * Holds one registration as nine text fields with a getter and setter each and no logic. Even the
 * charge, registration date and time span stay strings, so parsing amounts, dates or times falls
 * to callers.
 */
package com.syvinex.cdshg.bean;

public class HisRegisterBean {

    /**
     * A string, not a number; an amount in any format, or a null, is stored and returned
     * unchanged.
     */
    private String Charge;
    private String DeptId;
    private String DeptName;
    private String DocId;
    private String DocName;
    private String IdNum;
    private String OrderNo;
    /**
     * Kept as raw text, so ordering records by it is a string comparison.
     */
    private String RegDate;
    private String TimeSpan;

    public String getCharge() {
        return Charge;
    }

    public void setCharge(String Charge) {
        this.Charge = Charge;
    }

    public String getDeptId() {
        return DeptId;
    }

    public void setDeptId(String DeptId) {
        this.DeptId = DeptId;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getDocId() {
        return DocId;
    }

    public void setDocId(String DocId) {
        this.DocId = DocId;
    }

    public String getDocName() {
        return DocName;
    }

    public void setDocName(String DocName) {
        this.DocName = DocName;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        this.IdNum = IdNum;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getTimeSpan() {
        return TimeSpan;
    }

    public void setTimeSpan(String TimeSpan) {
        this.TimeSpan = TimeSpan;
    }
}
