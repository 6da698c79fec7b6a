/*
 * Adapter over plain strings whose convert binds nothing, so each row shows the constructor's
 * layout exactly as inflated.
 */
package com.rz.cjr.theater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VideoRecommendAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
