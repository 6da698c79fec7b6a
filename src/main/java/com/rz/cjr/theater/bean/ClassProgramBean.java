package com.rz.cjr.theater.bean;

import java.util.List;

/**
 * One page of programs of a category or of a theater search (api/program/classProgramList,
 * api/program/search). total is the count over all pages.
 */
public class ClassProgramBean {
    private List<MovieBean.programItemVoListBean> records;
    private int total;

    public List<MovieBean.programItemVoListBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
