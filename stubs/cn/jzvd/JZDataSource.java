// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): what one player plays. The app's fork adds
// an id (the third constructor argument); progress is saved and looked up under that id.
package cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JZDataSource {

    /** Definition label to URL, in the order offered; the app always puts one entry. */
    public LinkedHashMap urlsMap = new LinkedHashMap();
    public int currentUrlIndex;
    public String title = "";
    /** Sent with every request for the media, e.g. the app's Referer. */
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean looping = false;
    /** Free for the caller; the app keeps {speedIndex, definitionIndex} here. */
    public Object[] objects;
    /** The record the media belongs to; null when built without one. */
    public Object id;

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        this.urlsMap.clear();
        this.urlsMap.putAll(urlsMap);
        this.title = title;
        currentUrlIndex = 0;
    }

    public JZDataSource(LinkedHashMap urlsMap, String title, Object id) {
        this(urlsMap, title);
        this.id = id;
    }

    /** The URL at currentUrlIndex, or null when the map has none there. */
    public Object getCurrentUrl() {
        int i = 0;
        for (Object value : urlsMap.values()) {
            if (i == currentUrlIndex) {
                return value;
            }
            i++;
        }
        return null;
    }

    /** Key of the saved progress: the id when there is one, otherwise the current URL. */
    Object progressKey() {
        return id != null ? id : getCurrentUrl();
    }
}
