/*
 * Lists the programme names of one blind-theatre category, one text per item. It keeps the
 * category's classId so a click listener can tell which category the clicked list belongs to.
 */
package com.rz.cjr.theater.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * 盲影院Adapter
 */
public class BlindTheatreChildAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {

    /**
     * Set once in the constructor and afterwards only read through getClassId.
     */
    private String classId;

    public String getClassId() {
        return classId;
    }

    public BlindTheatreChildAdapter(int layoutResId, @Nullable List<MovieBean.programItemVoListBean> data, String classId) {
        super(layoutResId, data);
        this.classId = classId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        helper.setText(R.id.blind_tv, item.getName());
    }
}
