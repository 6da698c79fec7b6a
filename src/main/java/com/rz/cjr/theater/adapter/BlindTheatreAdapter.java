/*
 * Renders the blind-theatre list, where each row is a category showing its name and a nested
 * two-column grid of programme titles. convert builds a new BlindTheatreChildAdapter for each row,
 * hands it that row's classId, and registers this outer adapter as the child's item-click
 * listener. onItemClick reads the classId back from the clicked child adapter to pick a details
 * type. It then opens AsideDetailsActivity with the chosen programme's id and class id.
 */
package com.rz.cjr.theater.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rz.cjr.R;
import com.rz.cjr.theater.activity.AsideDetailsActivity;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * 盲影院Adapter
 */
public class BlindTheatreAdapter extends BaseQuickAdapter<MovieBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public BlindTheatreAdapter(int layoutResId, @Nullable List<MovieBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean item) {
        //设置分类名称以及点击事件
        helper.addOnClickListener(R.id.movie_ly).setText(R.id.movie_name_tv, item.getClassName());
        //得到盲影院某个分类列表
        List<MovieBean.programItemVoListBean> list = item.getProgramItemVoList();
        //实例化recyclerview并设置布局管理器和adapter
        RecyclerView recyclerView = helper.getView(R.id.movie_rv);
        // A new layout manager and child adapter are created on every bind, so a recycled row view
        // gets a replacement instead of keeping the previous row's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        BlindTheatreChildAdapter adapter = new BlindTheatreChildAdapter(R.layout.item_blind_child,list,item.getClassId());
        recyclerView.setAdapter(adapter);

        //设置条目点击监听
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MovieBean.programItemVoListBean> list = adapter.getData();
        // The cast holds because this listener is only attached to BlindTheatreChildAdapter
        // instances, in convert.
        String classId = ((BlindTheatreChildAdapter)adapter).getClassId();
        int detailsType = AsideDetailsActivity.ASIDE_TYPE_AUDIO;
        // Only "231" and "232" change the type, to movie and teleplay; any other class id keeps
        // the audio default.
        if(classId.equals("231")){
            detailsType = AsideDetailsActivity.ASIDE_TYPE_MOVIE;
        }else if(classId.equals("232")){
            detailsType = AsideDetailsActivity.ASIDE_TYPE_TELEPLAY;
        }

        mContext.startActivity(new Intent(mContext, AsideDetailsActivity.class)
                .putExtra("details_type",detailsType)
                .putExtra("videoId", list.get(position).getId())
                .putExtra("classId", list.get(position).getClassId()));
    }
}
