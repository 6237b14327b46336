/*
 * Holds the registration fields as strings: card number, doctor id, schedule id, registration
 * date, time span, pay flag, registration money and duty time code. Every accessor stores or
 * returns its value unchanged, with no parsing or validation.
 */
package com.syvinex.cdshg.bean.hm;

import java.io.Serializable;

public class HmRegisterPostBean implements Serializable{

    private String CardNo;
    private String DocId;
    private String ScheduleId;
    private String RegDate;
    private String TimeSpan;
    /**
     * IsPay and RegMoney are strings, so any caller doing arithmetic or a true/false check must
     * parse them first; a null or non-numeric value is passed through as is.
     */
    private String IsPay;
    private String RegMoney;
    private String DutyTimeCode;

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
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
