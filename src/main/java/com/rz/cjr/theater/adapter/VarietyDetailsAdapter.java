/*
 * Binds each episode-group item into a simple row, with its name in the title view and its episode
 * label plus "期" in the time view. There is no image, padding or accessibility handling here.
 */
package com.rz.cjr.theater.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public class VarietyDetailsAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean.VoListBean, BaseViewHolder> {
    public VarietyDetailsAdapter(int layoutResId, List<MovieBean.programItemVoListBean.VoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean.VoListBean item) {
        helper.setText(R.id.title_tv, item.getName())
                .setText(R.id.time_tv, item.getEpisodes() + "期");
    }
}
