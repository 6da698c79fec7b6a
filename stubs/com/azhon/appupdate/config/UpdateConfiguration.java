// Stand-in for AppUpdate (com.azhon.appupdate.config): settings of the APK download.
package com.azhon.appupdate.config;

public class UpdateConfiguration {

    private boolean enableLog = true;

    /**
     * Whether the download logs its progress to logcat (on by default).
     */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }
}
