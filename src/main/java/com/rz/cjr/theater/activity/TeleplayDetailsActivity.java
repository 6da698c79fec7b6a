/*
 * Shows one TV series. init reads videoId and classId and sets up the six-column episode grid.
 * Each onResume asks the presenter for the detail again. A successful reply stores the detail,
 * reveals the scroll view, fills the texts and replaces the grid's episodes. Tapping an episode
 * works only once a detail is stored. The tap marks that episode in the adapter and opens
 * VideoPlayActivity with the episode index, the series type and the detail's own id.
 */
package com.rz.cjr.theater.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.weight.ExtendTextView;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rz.cjr.R;
import com.rz.cjr.theater.adapter.VideoPlayAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.VideoDetailPresenter;
import com.rz.cjr.theater.view.VideoDetailView;

/**
 * Detail of a TV series: poster, name, director, actors, type, play count, likes, description and
 * the episode grid; an episode opens VideoPlayActivity (series) at that episode. Extras "videoId"
 * and "classId", as for AsideDetailsActivity.
 */
public class TeleplayDetailsActivity extends BaseMvpActivity<VideoDetailPresenter> implements BaseQuickAdapter.OnItemClickListener, VideoDetailView {

    /**
     * Filled with setContent rather than setText.
     */
    @BindView(R.id.teleplay_info_tv)
    ExtendTextView mMovieInfoTv;
    @BindView(R.id.teleplay_rv)
    RecyclerView mTeleplayRv;
    @BindView(R.id.teleplay_fl)
    FrameLayout mTeleplayFl;
    @BindView(R.id.teleplay_actor_tv)
    TextView mTeleplayActorTv;
    @BindView(R.id.teleplay_info_ly)
    LinearLayout mTeleplayInfoLy;
    @BindView(R.id.teleplay_select_tv)
    TextView mTeleplaySelectTv;
    @BindView(R.id.teleplay_im)
    RoundedImageView mTeleplayIm;
    @BindView(R.id.teleplay_name_tv)
    TextView mTeleplayNameTv;
    @BindView(R.id.teleplay_gather_num_tv)
    TextView mTeleplayGatherNumTv;
    @BindView(R.id.teleplay_director_tv)
    TextView mTeleplayDirectorTv;
    @BindView(R.id.teleplay_type_tv)
    TextView mTeleplayTypeTv;
    @BindView(R.id.teleplay_num_tv)
    TextView mTeleplayNumTv;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.teleplay_like_tv)
    TextView mTeleplayLikeTv;

    /**
     * Starts empty and gets its episodes from each detail reply. It also remembers the tapped
     * episode through setCurrentPosition.
     */
    private VideoPlayAdapter playAdapter;
    /**
     * Stays null until the first successful reply, and onItemClick ignores taps while it is null.
     */
    private MovieBean.programItemVoListBean videoDetail;
    /**
     * Read once in init and sent unchanged, even when null, with every detail request.
     */
    private String videoId;
    private String classId;

    @Override
    protected int initLayoutResID() {
        return R.layout.teleplay_details_activity;
    }

    @Override
    protected VideoDetailPresenter initPresenter() {
        return new VideoDetailPresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("视频详情");
        setBackClick();
        videoId = getIntent().getStringExtra("videoId");
        classId = getIntent().getStringExtra("classId");
        // The grid sits inside mScrollView, which does all the scrolling.
        mTeleplayRv.setNestedScrollingEnabled(false);
        intiAdapter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume so the counters are fresh after returning from the player.
        presenter.getVideoDetail(videoId, classId);
    }

    private void intiAdapter() {
        // Puts 12dp white spacing between cells in both directions, and also after the last row
        // and column.
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_12)
                .setHorizontalSpan(R.dimen.dp_12)
                .setShouLaseVerticalLine(true)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        // Six episodes per row, so for example 24 episodes fill 4 rows.
        mTeleplayRv.setLayoutManager(new GridLayoutManager(this, 6));
        mTeleplayRv.addItemDecoration(itemDecoration);
        // Null data gives an empty grid until the first setNewData.
        playAdapter = new VideoPlayAdapter(R.layout.item_episode_play, null);
        playAdapter.setOnItemClickListener(this);
        mTeleplayRv.setAdapter(playAdapter);
    }

    /**
     * Plays the tapped episode; the extras are the ones VideoPlayActivity reads.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that arrive before any detail has loaded do nothing.
        if (videoDetail == null) {
            return;
        }
        // The grid position doubles as the episode index handed to the player, so grid order must
        // match the order of getProgramResourceVoList.
        playAdapter.setCurrentPosition(position);
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("video_type", VideoPlayActivity.VIDEO_TYPE_TELEPLAY);
        // Uses the id from the loaded detail, not the videoId extra this screen was started with.
        intent.putExtra("videoId", videoDetail.getId());
        startActivity(intent);
    }

    @Override
    public void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean detail) {
        if (detail == null) {
            return;
        }
        // Stored first so that episode taps work as soon as the grid is filled below.
        videoDetail = detail;
        // The content is only made visible once a detail has arrived.
        mScrollView.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayImage(detail.getPic(), mTeleplayIm);
        mTeleplayNameTv.setText(detail.getName());
        // "1" means finished, e.g. "已完结 共24集".
        if ("1".equals(detail.getIsFinished())) {
            mTeleplayGatherNumTv.setText("已完结 共" + detail.getEpisodes() + "集");
        } else {
            mTeleplayGatherNumTv.setText("未完结 共" + detail.getEpisodes() + "集");
        }
        mTeleplayDirectorTv.setText("导演：" + detail.getDirector());
        mTeleplayActorTv.setText("主演：" + detail.getActor());
        mTeleplayTypeTv.setText("类型：" + detail.getType());
        // Play count and likes go through the same StringUtils.getLikeNum formatting.
        mTeleplayNumTv.setText("播放次数：" + StringUtils.getLikeNum(detail.getPlayNum()));
        mTeleplayLikeTv.setText(StringUtils.getLikeNum(detail.getLikeNum()) + "赞");
        mMovieInfoTv.setContent(detail.getDescription());
        // Replaces the list rather than appending to it, so repeated reloads on resume do not
        // duplicate episodes.
        playAdapter.setNewData(detail.getProgramResourceVoList());
    }

    /**
     * On failure whatever was last shown stays on screen. If no load has succeeded yet,
     * videoDetail stays null and episode taps keep being ignored.
     */
    @Override
    public void onLoadVideoDetailFailed() {

    }
}
