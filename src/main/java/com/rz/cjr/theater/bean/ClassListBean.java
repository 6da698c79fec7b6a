package com.rz.cjr.theater.bean;

/**
 * One sub-category of a theater section (api/classification/classList), shown as a tab.
 */
public class ClassListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
