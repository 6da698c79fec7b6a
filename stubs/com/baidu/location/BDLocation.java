// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): one location result. The
// LocationClient stand-in has no location source, so its results carry no fix: no city and no
// area code.
package com.baidu.location;

public class BDLocation {

    private String city;
    private String adCode;

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
