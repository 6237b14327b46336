/*
 * Holds the fields of a booking request: card, doctor, schedule, duty type, date, time code,
 * payment choice and fee, all as serializable text.
 */
package com.syvinex.cdshg.bean.sop;

import java.io.Serializable;

public class SopRegisterPostBean implements Serializable {
    /**
     * Nothing here enforces the fields marked as required; each stays null until its setter runs,
     * so callers must fill all eight before use.
     */
    private String CardNo;//String,就诊卡号，必须
    private String DocId;//String,医生编号，必须
    private String ScheduleId;//String,排班id(排班接口返回)，必须
    private String DutyTimeCode;//String,值班类型代码(排班接口返回)，必须
    private String RegDate;//String,预约日期(排班接口返回)，必须
    private String TimeSpan;//String,时间代码(排班接口返回)，必须
    /**
     * Compare as text, for example "1".equals(getIsPay()) for the online case.
     */
    private String IsPay;//String,是否支付挂号费(0现场支付，1在线支付)，必须
    /**
     * The fee is text, so parse it before arithmetic.
     */
    private String RegMoney;//挂号费(排班接口返回)，必须

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        // The lower-case parameter does not shadow the capitalized field, so no this. is needed in
        // these setters.
        CardNo = cardNo;
    }

    public String getDocId() {
        return DocId;
    }

    public void setDocId(String docId) {
        DocId = docId;
    }

    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String scheduleId) {
        ScheduleId = scheduleId;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getTimeSpan() {
        return TimeSpan;
    }

    public void setTimeSpan(String timeSpan) {
        TimeSpan = timeSpan;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getRegMoney() {
        return RegMoney;
    }

    public void setRegMoney(String regMoney) {
        RegMoney = regMoney;
    }

    public String getDutyTimeCode() {
        return DutyTimeCode;
    }

    public void setDutyTimeCode(String dutyTimeCode) {
        DutyTimeCode = dutyTimeCode;
    }
}
