package com.rz.cjr.main.bean;

/**
 * One hot search keyword (api/search/keyList).
 */
public class SearchHotWordBean {
    private String name;

    public String getName() {
        return name;
    }
}
