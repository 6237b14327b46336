/*
 * IOException for an expired app version. It carries the server's VersionBean, which may be null,
 * so the observer can open the update screen.
 */
package com.syvinex.cdshg.net.exception;

import com.syvinex.cdshg.bean.version.VersionBean;

import java.io.IOException;

public class VersionExpiredException extends IOException {

    private VersionBean versionBean;

    public VersionExpiredException(VersionBean versionBean, String message) {
        super(message);
        this.versionBean = versionBean;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }
}
