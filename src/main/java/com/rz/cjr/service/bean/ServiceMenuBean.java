package com.rz.cjr.service.bean;

/**
 * One entry of the service menu, built in code: its title and the drawable resource id of its
 * icon.
 */
public class ServiceMenuBean {
    private String title;
    private int imgUrl;

    public ServiceMenuBean(String title, int imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getImgUrl() {
        return imgUrl;
    }
}
