/*
 * Describes one duty-time option as two code/value pairs, one for the duty time and one for a
 * sub-time, plus a flag for whether appointments are enabled. It extends BaseNetBean and is
 * Serializable, with plain accessors and no logic.
 */
package com.syvinex.cdshg.bean;

import java.io.Serializable;

public class HisDurTimeBean extends BaseNetBean implements Serializable {

    /**
     * Defaults to false when never set, so an unset slot reads as not enabled.
     */
    private boolean AppointmentEnabled;
    private String dutyTimeCode;
    private String dutyTimeValue;
    private String subTimeCode;
    private String subTimeValue;

    public boolean isAppointmentEnabled() {
        return AppointmentEnabled;
    }

    public void setAppointmentEnabled(boolean AppointmentEnabled) {
        this.AppointmentEnabled = AppointmentEnabled;
    }

    public String getDutyTimeCode() {
        return dutyTimeCode;
    }

    public void setDutyTimeCode(String dutyTimeCode) {
        this.dutyTimeCode = dutyTimeCode;
    }

    public String getDutyTimeValue() {
        return dutyTimeValue;
    }

    public void setDutyTimeValue(String dutyTimeValue) {
        this.dutyTimeValue = dutyTimeValue;
    }

    public String getSubTimeCode() {
        return subTimeCode;
    }

    public void setSubTimeCode(String subTimeCode) {
        this.subTimeCode = subTimeCode;
    }

    public String getSubTimeValue() {
        return subTimeValue;
    }

    public void setSubTimeValue(String subTimeValue) {
        this.subTimeValue = subTimeValue;
    }
}
