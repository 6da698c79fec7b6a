/*
 * Multi-type list entry that carries a video type and a list of program ids, both fixed at
 * construction and only read afterwards.
 */
package com.rz.cjr.theater.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeRecommendRefresh implements MultiItemEntity {
    /**
     * A multi-type adapter uses this value to pick the entry's layout; it is 2 here and 1 for
     * HomeRecommendTitle.
     */
    private int itemType = 2;

    private int videoType;

    private List<String> programIds;

    public HomeRecommendRefresh(int videoType, List<String> programIds) {
        this.videoType = videoType;
        this.programIds = programIds;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getVideoType() {
        return videoType;
    }

    public List<String> getProgramIds() {
        return programIds;
    }
}
