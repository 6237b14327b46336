/*
 * Two-field holder pairing a collected flag with a favour id string, with plain getters and
 * setters and no checks.
 */
package com.syvinex.cdshg.bean.doctor;

public class DoctorCollectBean {
    private boolean IsCollect;
    private String FavorGuid;

    public boolean isIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(boolean isCollect) {
        IsCollect = isCollect;
    }

    public String getFavorGuid() {
        return FavorGuid;
    }

    public void setFavorGuid(String FavorGuid) {
        this.FavorGuid = FavorGuid;
    }
}
