package com.jalvonor.common_lib.base.net;

import java.util.List;

/**
 * One page of a paged list: the records of this page and the total count over all pages.
 */
public class PageBean<T> {

    private int total;

    private List<T> records;

    public int getTotal() {
        return total;
    }

    public List<T> getRecords() {
        return records;
    }
}
