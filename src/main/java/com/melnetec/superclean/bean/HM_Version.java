/*
 * Request body holding the app version string, with a plain getter and setter.
 */
package com.melnetec.superclean.bean;

/**
 * 版本请求参数
 */
public class HM_Version {
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
