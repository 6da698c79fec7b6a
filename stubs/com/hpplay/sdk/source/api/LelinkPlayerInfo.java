// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.api.LelinkPlayerInfo): the
// media to cast: its type (the app passes 101 or 102), URL and start position in seconds.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {

    private int type;
    private String url;
    private int startPosition;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
