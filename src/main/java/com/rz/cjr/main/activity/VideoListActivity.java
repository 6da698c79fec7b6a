package com.rz.cjr.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.rz.cjr.R;
import com.rz.cjr.main.adater.VideoListAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.voice.CustomJzvdStd;

import java.util.List;

/**
 * Vertical list of short videos (one player per row). Started by BannerAdapter,
 * DynamicChildFragment and SearchAdapter with a Bundle under "bundle" holding the list ("video")
 * and the tapped index ("position"); the list opens at that row and VideoListAdapter starts it.
 */
public class VideoListActivity extends BaseMvpActivity {

    private RecyclerView mVideoListRv;

    @Override
    protected int initLayoutResID() {
        return R.layout.video_list_activity;
    }

    /**
     * The list arrives with the intent; this screen sends no request (URLs are signed locally).
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("视频");
        setBackClick();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        List<MovieBean.programItemVoListBean> videoList = (List<MovieBean.programItemVoListBean>) bundle.getSerializable("video");
        int position = bundle.getInt("position", 0);

        mVideoListRv = findViewById(R.id.video_list_rv);
        mVideoListRv.setLayoutManager(new LinearLayoutManager(this));
        mVideoListRv.setAdapter(new VideoListAdapter(R.layout.item_video_list, videoList, position));
        // A row scrolled out of sight stops its playback (a fullscreen player is left alone).
        mVideoListRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                CustomJzvdStd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && jzvd == JzvdMgr.getFirstFloor() && JzvdMgr.getSecondFloor() == null) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        mVideoListRv.scrollToPosition(position);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Back leaves fullscreen first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
