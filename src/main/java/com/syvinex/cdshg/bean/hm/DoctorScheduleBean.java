/*
 * Groups one schedule id with its duty time code and a list of HisDurTimeBean entries, all stored
 * as given through plain getters and setters.
 */
package com.syvinex.cdshg.bean.hm;

import com.syvinex.cdshg.bean.HisDurTimeBean;

import java.io.Serializable;
import java.util.List;

public class DoctorScheduleBean implements Serializable{
    private String scheduleId;
    //1，上午 2，下午
    private String dutyTimeCode;
    /**
     * Stored by reference, so the getter returns the same list the setter received.
     */
    private List<HisDurTimeBean> durTimeBeans;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDutyTimeCode() {
        return dutyTimeCode;
    }

    public void setDutyTimeCode(String dutyTimeCode) {
        this.dutyTimeCode = dutyTimeCode;
    }

    public List<HisDurTimeBean> getDurTimeBeans() {
        return durTimeBeans;
    }

    public void setDurTimeBeans(List<HisDurTimeBean> durTimeBeans) {
        this.durTimeBeans = durTimeBeans;
    }
}
