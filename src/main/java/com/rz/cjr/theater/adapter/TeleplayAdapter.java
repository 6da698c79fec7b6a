/*
 * Renders teleplay channels as rows, each with a name and a nested two-column grid. The type given
 * at construction is passed to every TeleplyChildAdapter and also picks the play type. Clicks
 * reach onItemClick, which opens VideoPlayActivity when logged in; otherwise it saves the adapter
 * and position and starts a quick login. jumpVideoPlay later replays that saved click once.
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
 * 剧集
 */
public class TeleplayAdapter extends BaseQuickAdapter<MovieBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    //0:普通剧集列表  其他：按期展示的节目列表
    private int type;

    /**
     * The pending click kept while login runs; mPosition of -1 means nothing is pending.
     */
    private BaseQuickAdapter mAdapter;
    private int mPosition = -1;

    public TeleplayAdapter(int layoutResId, @Nullable List<MovieBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MovieBean item) {
        //设置频道名称
        helper.setText(R.id.movie_name_tv, item.getClassName())
                //设置点击事件
                .addOnClickListener(R.id.movie_ly);
        //得到该频道条目
        List<MovieBean.programItemVoListBean> list = item.getProgramItemVoList();
        //实例化recyclerview并设置adapter
        RecyclerView recyclerView = helper.getView(R.id.movie_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        TeleplyChildAdapter adapter = new TeleplyChildAdapter(R.layout.item_teleplay_child, list, type);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isLogin = SharePCach.loadBooleanCach("isLogin");
        if(isLogin){
            List<MovieBean.programItemVoListBean> list = adapter.getData();
            // Type 0 opens as a teleplay; every other type opens as a variety show, matching the
            // child adapter's per-issue display.
            if(type == 0) {
                VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_TELEPLAY,list.get(position).getId());
            }else {
                VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_VARIETY,list.get(position).getId());
            }
        }else{
            this.mAdapter = adapter;
            this.mPosition = position;
            // Requires mContext to be a BaseActivity, or this cast throws.
            CjrApp.getInstance().getQuickLogin().login((BaseActivity) mContext);
        }
    }

    //登录成功后进入某个剧集
    public void jumpVideoPlay(){
        // Does nothing unless a click was saved. It uses the same type choice as onItemClick, then
        // clears both fields, so it replays at most once per saved click.
        if(mAdapter != null && mPosition != -1){
            List<MovieBean.programItemVoListBean> list = mAdapter.getData();
            if(type == 0) {
                VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_TELEPLAY,list.get(mPosition).getId());
            }else {
                VideoPlayActivity.jumpVideoPlay(mContext,VideoPlayActivity.VIDEO_TYPE_VARIETY,list.get(mPosition).getId());
            }
            mAdapter = null;
            mPosition = -1;
        }
    }
}
