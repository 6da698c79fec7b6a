package com.rz.cjr.service.bean;

/**
 * One service organization (api/publish_org/index). distance is the distance from the user in
 * kilometres, as a decimal string.
 */
public class OrgBean {
    private String name;
    private String address;
    private String mailCode;
    private String phone;
    private String distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMailCode() {
        return mailCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }
}
