/*
 * Renders movie channels as rows, each with a name and a nested three-column grid of posters.
 * Clicks in any child grid reach onItemClick. A logged-in user goes straight to VideoPlayActivity;
 * otherwise the clicked adapter and position are saved and a quick login starts. jumpVideoPlay
 * replays that saved click and then clears it.
 */
package com.rz.cjr.theater.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvonor.common_lib.base.activity.BaseActivity;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

/**
 * 电影
 */
public class MovieAdapter extends BaseQuickAdapter<MovieBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The pending click kept while login runs; mPosition of -1 means nothing is pending.
     */
    private BaseQuickAdapter mAdapter;
    private int mPosition = -1;

    public MovieAdapter(int layoutResId, @Nullable List<MovieBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean item) {

        //设置频道名称
        helper.setText(R.id.movie_name_tv, item.getClassName());
        //设置点击事件
        helper.addOnClickListener(R.id.movie_ly);
        //得到该频道条目
        List<MovieBean.programItemVoListBean> list = item.getProgramItemVoList();
        //实例化recyclerview并设置adapter
        RecyclerView recyclerView = helper.getView(R.id.movie_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        //移除焦点
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        MovieChildAdapter adapter = new MovieChildAdapter(R.layout.item_movie_child, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Login state is read from the cached "isLogin" flag.
        boolean isLogin = SharePCach.loadBooleanCach("isLogin");
        if(isLogin){
            List<MovieBean.programItemVoListBean> list = adapter.getData();
            VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_MOVIE,list.get(position).getId());
        }else{
            this.mAdapter = adapter;
            this.mPosition = position;
            // Requires mContext to be a BaseActivity, or this cast throws.
            CjrApp.getInstance().getQuickLogin().login((BaseActivity) mContext);
        }
    }

    //登录成功后进入某个电影
    public void jumpVideoPlay(){
        // Does nothing unless a click was saved, and clearing both fields afterwards turns a
        // second call into a no-op.
        if(mAdapter != null && mPosition != -1) {
            List<MovieBean.programItemVoListBean> list = mAdapter.getData();
            VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_MOVIE,list.get(mPosition).getId());
            mAdapter = null;
            mPosition = -1;
        }
    }
}
