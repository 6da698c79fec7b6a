/*
 * Holds four open-state settings as Strings, each with a plain getter and setter and no
 * conversion, so callers compare or parse the string values themselves.
 */
package com.rz.cjr.mine.bean;

public class UserConfigBean {

    /**
     * All four fields stay null until their setter runs.
     */
    private String gxhtjOpen;
    private String htbfOpen;
    private String yyflOpen;
    private String yyswlOpen;

    public String getGxhtjOpen() {
        return gxhtjOpen;
    }

    public void setGxhtjOpen(String gxhtjOpen) {
        this.gxhtjOpen = gxhtjOpen;
    }

    public String getHtbfOpen() {
        return htbfOpen;
    }

    public void setHtbfOpen(String htbfOpen) {
        this.htbfOpen = htbfOpen;
    }

    public String getYyflOpen() {
        return yyflOpen;
    }

    public void setYyflOpen(String yyflOpen) {
        this.yyflOpen = yyflOpen;
    }

    public String getYyswlOpen() {
        return yyswlOpen;
    }

    public void setYyswlOpen(String yyswlOpen) {
        this.yyswlOpen = yyswlOpen;
    }
}
