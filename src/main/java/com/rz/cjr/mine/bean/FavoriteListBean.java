package com.rz.cjr.mine.bean;

import java.util.List;

/**
 * One page of favorites (api/member/searchCollection). total is the count over all pages, as a
 * decimal string.
 */
public class FavoriteListBean {
    private List<FavoriteBean> records;
    private String total;

    public List<FavoriteBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
