package com.rz.cjr.mine.bean;

/**
 * One favorite. type "1" is a theater program (programTypeId is its class id as a decimal string:
 * 20, 21 or 22), anything else a training course; programId opens the player.
 */
public class FavoriteBean {
    private String programId;
    private String programName;
    private String programTypeId;
    private String type;
    private String pic;
    private String description;

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramTypeId() {
        return programTypeId;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }
}
