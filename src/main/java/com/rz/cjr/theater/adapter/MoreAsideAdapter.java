/*
 * Shows a channel's programmes as plain text, binding only each programme's name into blind_tv.
 * The caller chooses the layout through layoutResId.
 */
package com.rz.cjr.theater.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * 点播影院某频道列表adapter
 */
public class MoreAsideAdapter extends BaseQuickAdapter<MovieBean.programItemVoListBean, BaseViewHolder> {
    public MoreAsideAdapter(int layoutResId, @Nullable List<MovieBean.programItemVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean.programItemVoListBean item) {
        helper.setText(R.id.blind_tv,item.getName());
    }
}
