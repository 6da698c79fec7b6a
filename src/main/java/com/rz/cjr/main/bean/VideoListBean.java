package com.rz.cjr.main.bean;

import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * One page of the short video list (api/video/list). total is the count over all pages, as a
 * decimal string.
 */
public class VideoListBean {
    private List<MovieBean.programItemVoListBean> records;
    private String total;

    public List<MovieBean.programItemVoListBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
