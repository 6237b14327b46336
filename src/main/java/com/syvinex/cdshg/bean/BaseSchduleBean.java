/*
 * Holds one schedule entry as a serializable value: a date string, a duration-time string, enable
 * and morning flags, and a linked SchduleBean with its full details. Nothing here validates or
 * derives values, each field is read and written only through its accessor pair, and toString
 * prints them all.
 */
package com.syvinex.cdshg.bean;

import java.io.Serializable;

public class BaseSchduleBean implements Serializable {

    private String date;
    private String durTime;
    private boolean isEnable;
    private boolean isMorning;

    public boolean isMorning() {
        return isMorning;
    }

    public void setMorning(boolean morning) {
        isMorning = morning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDurTime() {
        return durTime;
    }

    public void setDurTime(String durTime) {
        this.durTime = durTime;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Must stay Serializable for this bean to serialize. SchduleBean implements Serializable, and
     * a null link is allowed and prints as null in toString.
     */
    private SchduleBean schdule;

    public SchduleBean getSchdule() {
        return schdule;
    }

    public void setSchdule(SchduleBean schdule) {
        this.schdule = schdule;
    }

    @Override
    public String toString() {
        return "BaseSchduleBean{" +
                "date='" + date + '\'' +
                ", durTime='" + durTime + '\'' +
                ", isEnable=" + isEnable +
                ", isMorning=" + isMorning +
                ", schdule=" + schdule +
                '}';
    }
}
