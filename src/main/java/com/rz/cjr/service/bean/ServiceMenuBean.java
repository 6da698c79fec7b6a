package com.rz.cjr.service.bean;

/**
 * One entry of the service menu, built in code: its title and the drawable resource id of its
 * icon.
 */
public class ServiceMenuBean {
    private String title;
    private int iconResId;

    public ServiceMenuBean(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
