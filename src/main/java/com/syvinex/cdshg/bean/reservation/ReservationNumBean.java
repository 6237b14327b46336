/*
 * Holds appointment availability for one schedule slot: its schedule id, a sub-time code, an
 * appointment count and an enabled flag.
 */
package com.syvinex.cdshg.bean.reservation;

public class ReservationNumBean {

    /**
     * ScheduleId : bb609AANifAAAAABAAAA
     * SubTimeCode : 0
     * AppointmentCount : 65
     * AppointmentEnabled : true
     */

    private String ScheduleId;//排班id，接口返回
    private String SubTimeCode;
    /**
     * A primitive int, so a count that is never set reads as 0 rather than null.
     */
    private int AppointmentCount;
    /**
     * A primitive boolean, so it reads as false until set.
     */
    private boolean AppointmentEnabled;

    public String getScheduleId() {
        return ScheduleId;
    }

    public void setScheduleId(String ScheduleId) {
        // The parameter has the field's name, so this. is required in each setter; without it the
        // parameter would be assigned to itself.
        this.ScheduleId = ScheduleId;
    }

    public String getSubTimeCode() {
        return SubTimeCode;
    }

    public void setSubTimeCode(String SubTimeCode) {
        this.SubTimeCode = SubTimeCode;
    }

    public int getAppointmentCount() {
        return AppointmentCount;
    }

    public void setAppointmentCount(int AppointmentCount) {
        this.AppointmentCount = AppointmentCount;
    }

    public boolean isAppointmentEnabled() {
        return AppointmentEnabled;
    }

    public void setAppointmentEnabled(boolean AppointmentEnabled) {
        this.AppointmentEnabled = AppointmentEnabled;
    }
}
