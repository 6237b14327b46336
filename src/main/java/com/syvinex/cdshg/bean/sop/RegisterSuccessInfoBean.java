/*
 * Holds the result of a completed registration: fee, department, doctor, ID number, order number,
 * date and time code. Every field is text except RegDate, and the class has no logic beyond its
 * accessors.
 */
package com.syvinex.cdshg.bean.sop;

public class RegisterSuccessInfoBean {

    /**
     * Charge : 1
     * DeptId : 0000001276
     * DeptName : 艾滋病
     * DocId : 00001262
     * DocName :
     * IdNum : 身份证
     * OrderNo : TH201609191009280000671260
     * RegDate : 2016/8/11 0:00:00
     * TimeSpan : 0
     */

    private String Charge;
    private String DeptId;
    private String DeptName;
    private String DocId;
    private String DocName;
    private String IdNum;
    private String OrderNo;
    /**
     * RegDate is typed Object, so callers must check its runtime type before casting;
     * SopRegisterPostBean keeps its RegDate as a String.
     */
    private Object RegDate;
    /**
     * Same name as the TimeSpan field in SopRegisterPostBean, so a value can be copied across
     * directly.
     */
    private String TimeSpan;

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String IdNum) {
        // The parameter shadows the field, so this. is required in each setter.
        this.IdNum = IdNum;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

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

    public Object getRegDate() {
        return RegDate;
    }

    public void setRegDate(Object RegDate) {
        this.RegDate = RegDate;
    }

    public String getTimeSpan() {
        return TimeSpan;
    }

    public void setTimeSpan(String TimeSpan) {
        this.TimeSpan = TimeSpan;
    }
}
