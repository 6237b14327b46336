/*
 * Holds one doctor schedule entry as a Serializable value that extends BaseNetBean: department and
 * doctor ids and names, a duty-time code, counts, dates, busy flags and a schedule id. Every field
 * has a plain getter and setter, and toString lists them all. BaseSchduleBean links to one
 * instance and embeds this text in its own toString.
 */
package com.syvinex.cdshg.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape. Changing
 * members can make older serialized forms unreadable, including those nested in a BaseSchduleBean.
 */
public class SchduleBean extends BaseNetBean implements Serializable{

    private String DeptId;
    private String DeptName;
    private String DocId;
    private String DocName;
    private String DutyTimeCode;
    /**
     * Counts kept as text, like LimitCount and LimitNum; nothing here parses or compares them, so
     * callers must convert before doing arithmetic.
     */
    private String EffectiveCount;
    /**
     * Dates kept as raw strings, as are StartDate and RegDate, with no parsing or range check
     * between start and end.
     */
    private String EndDate;
    /**
     * Defaults to false when never set, as does IsSelfBusy; the getters are isIsBusy and
     * isIsSelfBusy because the names already begin with Is.
     */
    private boolean IsBusy;
    private boolean IsSelfBusy;
    private String LimitCount;
    private String LimitNum;
    private String RegDate;
    private String ScheduleId;
    private String StartDate;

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

    public String getDutyTimeCode() {
        return DutyTimeCode;
    }

    public void setDutyTimeCode(String DutyTimeCode) {
        this.DutyTimeCode = DutyTimeCode;
    }

    public String getEffectiveCount() {
        return EffectiveCount;
    }

    public void setEffectiveCount(String EffectiveCount) {
        this.EffectiveCount = EffectiveCount;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public boolean isIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(boolean IsBusy) {
        this.IsBusy = IsBusy;
    }

    public boolean isIsSelfBusy() {
        return IsSelfBusy;
    }

    public void setIsSelfBusy(boolean IsSelfBusy) {
        this.IsSelfBusy = IsSelfBusy;
    }

    public String getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(String LimitCount) {
        this.LimitCount = LimitCount;
    }

    public String getLimitNum() {
        return LimitNum;
    }

    public void setLimitNum(String LimitNum) {
        this.LimitNum = LimitNum;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String ScheduleId) {
        this.ScheduleId = ScheduleId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    /**
     * Concatenates every field, so nulls print as null, and string fields appear in single quotes
     * while booleans do not.
     */
    @Override
    public String toString() {
        return "SchduleBean{" +
                "DeptId='" + DeptId + '\'' +
                ", DeptName='" + DeptName + '\'' +
                ", DocId='" + DocId + '\'' +
                ", DocName='" + DocName + '\'' +
                ", DutyTimeCode='" + DutyTimeCode + '\'' +
                ", EffectiveCount='" + EffectiveCount + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", IsBusy=" + IsBusy +
                ", IsSelfBusy=" + IsSelfBusy +
                ", LimitCount='" + LimitCount + '\'' +
                ", LimitNum='" + LimitNum + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", ScheduleId='" + ScheduleId + '\'' +
                ", StartDate='" + StartDate + '\'' +
                '}';
    }
}
