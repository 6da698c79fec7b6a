package com.rz.cjr.main.bean;

import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * One page of "you may like" programs (api/recommended/getYouLike). total is the count over all
 * pages.
 */
public class YouLikeBean {
    private List<MovieBean.programItemVoListBean> records;
    private int total;

    public List<MovieBean.programItemVoListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
