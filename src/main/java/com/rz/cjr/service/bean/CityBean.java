package com.rz.cjr.service.bean;

/**
 * A city or province (api/publish_org/city, api/classification/searchProvince and searchCity).
 * cityLetter is the index letter the list is grouped under.
 */
public class CityBean {
    private String cityId;
    private String cityName;
    private String cityLetter;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityLetter() {
        return cityLetter;
    }
}
