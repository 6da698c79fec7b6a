/*
 * Multi-type list entry of item type 1 that holds a section title and a flag for showing a "more"
 * control, both fixed at construction.
 */
package com.rz.cjr.theater.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeRecommendTitle implements MultiItemEntity {
    private int itemType = 1;

    private String title;

    private boolean showMore;

    public HomeRecommendTitle(String title, boolean showMore) {
        this.title = title;
        this.showMore = showMore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
