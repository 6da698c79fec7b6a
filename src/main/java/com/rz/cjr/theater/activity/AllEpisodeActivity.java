/*
 * Shows every episode of one program in a six-column grid and returns the tapped episode's index
 * to the caller. The grid and adapter are built in init, and loadData fills them from the
 * launching Intent, so loadData needs init to have run first. A tap sends RESULT_CODE with the
 * tapped index under the extra position and closes the screen.
 */
package com.rz.cjr.theater.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.BasePresenter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.theater.adapter.VideoPlayAdapter;
import com.rz.cjr.theater.bean.MovieBean;

import java.util.List;

public class AllEpisodeActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Result code the caller checks; the chosen index travels in the position extra.
     */
    public static final int RESULT_CODE = 1;
    @BindView(R.id.episode_rv)
    RecyclerView mEpisodeRv;
    private MovieBean.programItemVoListBean videoDetail;
    private VideoPlayAdapter playAdapter;

    @Override
    protected void loadData() {
        // Without a position extra, the first episode, index 0, is marked current.
        int position = getIntent().getIntExtra("position", 0);
        // The caller must pass the program as the serializable videoDetail extra; its resource
        // list supplies the grid items.
        videoDetail = (MovieBean.programItemVoListBean) getIntent().getSerializableExtra("videoDetail");
        List<MovieBean.programItemVoListBean.VoListBean> programResourceVoList = videoDetail.getProgramResourceVoList();
        // The current index is set before the data so the adapter already knows it when the items
        // arrive.
        playAdapter.setCurrentPosition(position);
        playAdapter.setNewData(programResourceVoList);
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0,0,0);
        setTitleTxt("剧集");
        setBackClick();
        intiAdapter();
    }

    private void intiAdapter() {
        // Spacing of dp_12 in both directions, drawn in white, with the last lines drawn too.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_12)
                .setHorizontalSpan(R.dimen.dp_12)
                .setShouLaseVerticalLine(true)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        mEpisodeRv.setLayoutManager(new GridLayoutManager(this, 6));
        mEpisodeRv.addItemDecoration(itemDecoration);
        // Starts with no data; loadData supplies the episodes.
        playAdapter = new VideoPlayAdapter(R.layout.item_episode_play, null);
        playAdapter.setOnItemClickListener(this);
        mEpisodeRv.setAdapter(playAdapter);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_all_episode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped episode, returns its grid index to the caller, then closes.
        playAdapter.setCurrentPosition(position);
        setResult(RESULT_CODE, new Intent().putExtra("position", position));
        finish();
    }
}
