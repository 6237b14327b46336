/*
 * Pairs a schedule id and duty type code with a list of HisDurTimeBean entries, and can be passed
 * through Java serialization.
 */
package com.syvinex.cdshg.bean.sop;

import com.syvinex.cdshg.bean.HisDurTimeBean;

import java.io.Serializable;
import java.util.List;

public class DoctorScheduleBean implements Serializable {

    private String scheduleId;//": String,//计划id
    private String dutyTimeCode;//": String,//值班类型代码
    /**
     * The setter stores and the getter returns the same list reference with no copy, so changes
     * are shared; it stays null until set, and serialization needs its elements to be serializable
     * too.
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
