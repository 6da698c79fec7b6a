package com.rz.cjr.main.bean;

/**
 * Latest app version (api/version/index/1). versionCode is compared as an integer with the
 * installed version code; conpel "1" forces the update; context is the update text and url the
 * APK address.
 */
public class VersionBean {
    private String version;
    private String versionCode;
    private String conpel;
    private String context;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getConpel() {
        return conpel;
    }

    public String getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }
}
