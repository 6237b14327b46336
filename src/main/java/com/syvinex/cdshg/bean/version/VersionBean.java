/*
 * Carries an update check result: whether an update is flagged and the download address for the
 * app package, each behind a getter and setter.
 */
package com.syvinex.cdshg.bean.version;

public class VersionBean {

    private boolean IsUpdate;
    private String AppDownloadUrl;

    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        IsUpdate = isUpdate;
    }

    public String getAppDownloadUrl() {
        return AppDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        AppDownloadUrl = appDownloadUrl;
    }
}
