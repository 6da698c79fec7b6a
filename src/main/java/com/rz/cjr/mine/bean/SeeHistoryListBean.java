package com.rz.cjr.mine.bean;

/**
 * One watch-history entry (watchHistory/listlimit). type tells the section: 1 theater, 2 training
 * course, 3 rehabilitation. watchTime is the position reached, in milliseconds as a decimal
 * string; programType is the theater class id (20, 21 or 22) as a decimal string.
 */
public class SeeHistoryListBean {
    private String id;
    private int type;
    private String programId;
    private String programName;
    private String programType;
    private String resourceName;
    private String pic;
    private String watchTime;
    private String url;
    private String standardUrl;
    private String audioUrl;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getPic() {
        return pic;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public String getUrl() {
        return url;
    }

    public String getStandardUrl() {
        return standardUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
