// Stand-in for the LeBo/Lelink screen-casting SDK (com.hpplay.sdk.source.easycast.bean.EasyCastBean):
// the media an easy cast plays: its URL and start position in seconds.
package com.hpplay.sdk.source.easycast.bean;

public class EasyCastBean {

    public String url;
    public int startPosition;
}
