/*
 * Shows the detail screen for one program item in one of three layouts (teleplay, movie, audio),
 * chosen by the DETAILS_TYPE intent extra. init reads the type, sets which header views are
 * visible, and builds the episode list with a matching layout manager and adapter. loadData takes
 * videoId and classId from the intent, and every onResume asks VideoDetailPresenter for the detail
 * using them. The presenter answers through onLoadVideoDetailSuccess, which stores the detail,
 * fills the text views and hands its resource list to the adapter. Tapping the play controls or a
 * list item opens AudioPlayActivity with the stored detail and a start position.
 */
package com.rz.cjr.theater.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.weight.ExtendTextView;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.rz.cjr.R;
import com.rz.cjr.theater.adapter.VarietyDetailsAdapter;
import com.rz.cjr.theater.adapter.VideoPlayAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.VideoDetailPresenter;
import com.rz.cjr.theater.view.VideoDetailView;

import java.util.List;

/**
 * The activity is both the list's item click listener and the presenter's view callback, so taps
 * and load results both land here.
 */
public class AsideDetailsActivity extends BaseMvpActivity<VideoDetailPresenter> implements BaseQuickAdapter.OnItemClickListener, VideoDetailView {

    @BindView(R.id.teleplay_info_tv)
    ExtendTextView mMovieInfoTv;
    @BindView(R.id.teleplay_rv)
    RecyclerView mTeleplayRv;
    @BindView(R.id.teleplay_actor_tv)
    TextView mTeleplayActorTv;
    @BindView(R.id.teleplay_info_ly)
    LinearLayout mTeleplayInfoLy;
    @BindView(R.id.teleplay_select_tv)
    TextView mTeleplaySelectTv;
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
    @BindView(R.id.teleplay_num_other_tv)
    TextView teleplayNumOtherTv;
    @BindView(R.id.teleplay_info_other_ly)
    LinearLayout mTeleplayInfoOtherLy;
    @BindView(R.id.teleplay_play_tv)
    TextView mTeleplayPlayTv;
    @BindView(R.id.teleplay_play_im)
    ImageView mTeleplayPlayIm;
    @BindView(R.id.teleplay_info_other_tv)
    ExtendTextView mTeleplayInfoOtherTv;
    @BindView(R.id.lines_tv)
    TextView linesTv;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.play_ly)
    LinearLayout mPlayLy;
    @BindView(R.id.teleplay_like_tv)
    TextView mTeleplayLikeTv;
    /**
     * Holds a VideoPlayAdapter for teleplay and movie and a VarietyDetailsAdapter otherwise;
     * onItemClick relies on this pairing when it casts.
     */
    private BaseQuickAdapter playAdapter;
    /**
     * One of the ASIDE_TYPE_ values, fixed in init; it picks the layout, the adapter and which
     * labels onLoadVideoDetailSuccess writes.
     */
    private int type;
    public static final String DETAILS_TYPE = "details_type"; //详情类型
    public static final int ASIDE_TYPE_TELEPLAY = 0;
    public static final int ASIDE_TYPE_MOVIE = 1;
    public static final int ASIDE_TYPE_AUDIO = 2;

    /**
     * Resource list of the last loaded detail, which is also the adapter's data.
     */
    private List<MovieBean.programItemVoListBean.VoListBean> voList;
    /**
     * Null until the first successful load; onClick checks it before starting playback.
     */
    private MovieBean.programItemVoListBean videoDetail;
    private String videoId;
    private String classId;

    @Override
    protected VideoDetailPresenter initPresenter() {
        return new VideoDetailPresenter(context, this);
    }

    @Override
    protected void loadData() {
        videoId = getIntent().getStringExtra("videoId");
        classId = getIntent().getStringExtra("classId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch repeats on every resume, not just once, so the screen reloads when the user
        // comes back from AudioPlayActivity.
        presenter.getVideoDetail(videoId, classId);
    }

    @Override
    protected void init() {
        setStatus();
        setStatusBarPadding(0, 0, 0);
        setTitleTxt("视频详情");
        setBackClick();
        // The list sits inside the NestedScrollView, so it leaves scrolling to the outer view
        // instead of scrolling by itself.
        mTeleplayRv.setNestedScrollingEnabled(false);
        // A missing extra falls back to the teleplay layout.
        type = getIntent().getIntExtra(DETAILS_TYPE, ASIDE_TYPE_TELEPLAY);
        // intiView must run before intiAdapter. For the audio type, setType then overwrites the
        // list heading that intiView set, until a load replaces it with the counted heading.
        intiView();
        intiAdapter();
    }

    /**
     * Teleplay uses the layout as it stands, so only movie and audio change visibility. Movie
     * swaps in the alternate play-count and description views; audio hides the actor and info rows
     * and shows the play text and icon.
     */
    private void intiView() {
        if (type == ASIDE_TYPE_MOVIE) {
            teleplayNumOtherTv.setVisibility(View.VISIBLE);
            mTeleplayNumTv.setVisibility(View.GONE);
            mTeleplayInfoOtherLy.setVisibility(View.VISIBLE);
            mTeleplayInfoLy.setVisibility(View.GONE);
            mTeleplayGatherNumTv.setVisibility(View.GONE);
            linesTv.setVisibility(View.VISIBLE);
        } else if (type == ASIDE_TYPE_AUDIO) {
            mTeleplayActorTv.setVisibility(View.GONE);
            mTeleplayInfoLy.setVisibility(View.GONE);
            mTeleplaySelectTv.setText("播放列表");
            mTeleplayPlayTv.setVisibility(View.VISIBLE);
            mTeleplayPlayIm.setVisibility(View.VISIBLE);
            mTeleplayGatherNumTv.setVisibility(View.GONE);
            // Left padding stays 0; top is 18 and right and bottom are 5, each passed as dp to
            // BaseUtil.dip2px.
            mPlayLy.setPadding(0, BaseUtil.dip2px(this, 18.0F), BaseUtil.dip2px(this, 5.0F), BaseUtil.dip2px(this, 5.0F));
        }
    }

    private void intiAdapter() {
        int space;
        int color;
        LinearLayoutManager layoutManager;
        // Teleplay and movie show episodes as a six-column grid with dp_12 white gaps. Every other
        // type gets a single-column list with dp_0_5 spacing in color_EDEDED.
        if (type == AsideDetailsActivity.ASIDE_TYPE_TELEPLAY || type == AsideDetailsActivity.ASIDE_TYPE_MOVIE) {
            space = R.dimen.dp_12;
            color = R.color.white;
            layoutManager = new GridLayoutManager(this, 6);
            // Both adapters start empty; only onLoadVideoDetailSuccess supplies their data.
            playAdapter = new VideoPlayAdapter(R.layout.item_episode_play, null);
        } else {
            space = R.dimen.dp_0_5;
            color = R.color.color_EDEDED;
            setType();
            layoutManager = new LinearLayoutManager(this);
            playAdapter = new VarietyDetailsAdapter(R.layout.item_variety, null);
        }
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(space)
                .setHorizontalSpan(space)
                .setShouLaseVerticalLine(true)
                .setColorResource(color)
                .setShowLastLine(true)
                .build();
        mTeleplayRv.setLayoutManager(layoutManager);
        mTeleplayRv.addItemDecoration(itemDecoration);
        playAdapter.setOnItemClickListener(this);
        mTeleplayRv.setAdapter(playAdapter);
        mTeleplayRv.setFocusableInTouchMode(false);
        mTeleplayRv.requestFocus();
    }

    /**
     * Used by every non-grid type: hides the actor and info rows and relabels the list heading.
     */
    private void setType() {
        mTeleplayActorTv.setVisibility(View.GONE);
        mTeleplayInfoLy.setVisibility(View.GONE);
        mTeleplaySelectTv.setText("往期节目");
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_aside_details;
    }

    /**
     * The play text and the play icon both start playback at the first entry, but only after a
     * detail with at least one resource has loaded.
     */
    @OnClick({R.id.teleplay_play_tv, R.id.teleplay_play_im})
    public void onClick(View view) {
        if (videoDetail != null && videoDetail.getProgramResourceVoList().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoDetail", videoDetail);
            bundle.putInt("position", 0);
            startActivity(AudioPlayActivity.class, bundle);
        }
    }

    /**
     * For grid types, the tapped episode is marked current in the adapter before playback. No null
     * check is needed here because list items exist only after a load has filled the adapter and
     * set videoDetail.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (type != AsideDetailsActivity.ASIDE_TYPE_AUDIO) {
            ((VideoPlayAdapter) playAdapter).setCurrentPosition(position);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoDetail", videoDetail);
        bundle.putInt("position", position);
        startActivity(AudioPlayActivity.class, bundle);
    }

    @Override
    public void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean detail) {
        // A null result leaves the screen and the stored detail unchanged.
        if (detail == null) {
            return;
        }
        videoDetail = detail;

        // The content becomes visible here, once data has arrived.
        mScrollView.setVisibility(View.VISIBLE);
        mTeleplayNameTv.setText(detail.getName());
        // isFinished is compared as the string "1"; any other value shows the unfinished label.
        // For example, "1" with 20 episodes gives 已完结 共20集.
        if (detail.getIsFinished().equals("1")) {
            mTeleplayGatherNumTv.setText("已完结 共" + detail.getEpisodes() + "集");
        } else {
            mTeleplayGatherNumTv.setText("未完结 共" + detail.getEpisodes() + "集");
        }
        // Both description views get the text, but only the one intiView left visible shows it;
        // the same holds for the two play-count views below.
        mMovieInfoTv.setContent(detail.getDescription());
        mTeleplayInfoOtherTv.setContent(detail.getDescription());
        mTeleplayLikeTv.setText(StringUtils.getLikeNum(detail.getLikeNum()) + "赞");
        mTeleplayNumTv.setText("播放次数：" + StringUtils.getLikeNum(detail.getPlayNum()));
        teleplayNumOtherTv.setText("播放次数：" + StringUtils.getLikeNum(detail.getPlayNum()));
        voList = detail.getProgramResourceVoList();
        playAdapter.setNewData(voList);
        // Audio reuses the director and type rows as type and author. The heading shows the list
        // size, so 8 resources gives 播放列表（8）.
        if (type == ASIDE_TYPE_AUDIO) {
            mTeleplayDirectorTv.setText("类型：" + detail.getType());
            mTeleplaySelectTv.setText("播放列表（" + voList.size() + "）");
            // The author comes from the host field when pid equals "233", and from director
            // otherwise.
            if (detail.getPid().equals("233")) {
                mTeleplayTypeTv.setText("作者：" + detail.getHost());
            } else {
                mTeleplayTypeTv.setText("作者：" + detail.getDirector());
            }
        } else {
            mTeleplayDirectorTv.setText("导演：" + detail.getDirector());
            mTeleplayTypeTv.setText("类型：" + detail.getType());
            mTeleplayActorTv.setText("主演：" + detail.getActor());
        }
    }

    /**
     * A failure changes nothing on screen; the next onResume requests the detail again.
     */
    @Override
    public void onLoadVideoDetailFailed() {

    }
}
