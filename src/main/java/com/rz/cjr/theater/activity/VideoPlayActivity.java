/*
 * Plays one program (movie, teleplay or variety show) from a video id passed in the intent, and
 * shows its details, episode list, like, favorite and play counts. loadData asks the presenter for
 * the detail, and onLoadVideoDetailSuccess hands it to setData, at once or after a countdown
 * dialog for accounts not yet approved. setData fills the views and calls intiVideo, which asks
 * the presenter for a signed URL. The answer comes back in getVideoSignUrl, which either plays it
 * in the JZ player or sends it to a cast receiver. Episode changes all update curPositon, call
 * changeState and request a new URL, while player callbacks (onStatePlaying, startPlay,
 * onPlayComplete) report plays, raise counts, schedule auto fullscreen and advance to the next
 * episode.
 */
package com.rz.cjr.theater.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.BaseUtil;
import com.jalvonor.common_lib.base.utils.FastClickUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.StatusBarUtil;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.ExtendTextView;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.ModifyAccountEvent;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.activity.ModifyAccountActivity;
import com.rz.cjr.theater.adapter.VariettyVideoPlayAdapter;
import com.rz.cjr.theater.adapter.VideoPlayAdapter;
import com.rz.cjr.theater.adapter.VideoRecommendAdapter;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.VideoPlayPresenter;
import com.rz.cjr.theater.view.VideoPlayView;
import com.rz.cjr.voice.JZExoPlayer;
import com.rz.cjr.voice.JzvdStdSpeed;
import com.rz.cjr.voice.OnVideoPlayListenter;
import com.rz.cjr.weight.DefinitionBottomSheetDialog;
import com.rz.cjr.weight.SpeedBottomSheetDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the player's callback listener, so the presenter and
 * JzvdStdSpeed call back into the methods below rather than returning values.
 */
public class VideoPlayActivity extends BaseMvpActivity<VideoPlayPresenter> implements BaseQuickAdapter.OnItemClickListener, VideoPlayView, OnVideoPlayListenter {
    /**
     * Intent and bundle keys shared with AllEpisodeActivity and jumpVideoPlay; VIDEO_DATA carries
     * the serialized detail and VIDEO_POSITION the episode index.
     */
    private static final String VIDEO_DATA = "videoDetail";
    private static final String VIDEO_POSITION = "position";
    private static final String VIDEO_VIDEO_ID = "videoId";
    private static final String VIDEO_TYPE = "video_type";
    /**
     * Values of the VIDEO_TYPE extra; intiView, intiAdapter and setData pick layout, adapter and
     * labels from them, and a missing extra counts as a movie.
     */
    public static final int VIDEO_TYPE_MOVIE = 1;
    public static final int VIDEO_TYPE_TELEPLAY = 2;
    public static final int VIDEO_TYPE_VARIETY = 3;

    @BindView(R.id.all_episode_tv)
    TextView mAllEpisodeTv;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.content_ly)
    LinearLayout mContentLy;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.movie_actor_tv)
    TextView mMovieActorTv;
    @BindView(R.id.movie_sign_tv)
    TextView mMovieSignTv;
    @BindView(R.id.movie_dub_tv)
    TextView mMovieDubTv;
    @BindView(R.id.movie_writer_tv)
    TextView mMovieWriterTv;
    @BindView(R.id.movie_type_tv)
    TextView mMovieTypeTv;
    @BindView(R.id.jz_video)
    JzvdStdSpeed jzVideo;
    @BindView(R.id.definition_tv_1)//清晰度
            TextView mDefinitionTv1;
    @BindView(R.id.definition_tv_2)//清晰度
            TextView mDefinitionTv2;
    @BindView(R.id.definition_title_1)//清晰度
            TextView mDefinitionTitle1;
    @BindView(R.id.definition_title_2)//清晰度
            TextView mDefinitionTitle2;
    @BindView(R.id.speed_tv)
    TextView mSpeedTv;//倍速
    @BindView(R.id.gather_rv)
    RecyclerView mGatherRv;
    @BindView(R.id.gather_num_tv)
    TextView mGatherNumTv;
    @BindView(R.id.info_tv)
    ExtendTextView mInfoTv;
    @BindView(R.id.movie_director_tv)
    TextView mMovieDirectorTv;
    @BindView(R.id.recommend_rv)
    RecyclerView mRecommendRv;
    @BindView(R.id.like_num_tv)
    TextView mLikeNumTv;
    @BindView(R.id.favorite_num_tv)
    TextView mFavoriteTv;
    @BindView(R.id.play_num_tv)
    TextView mPlayNumTv;
    @BindView(R.id.play_num_other_tv)
    TextView mPlayNumOtherTv;
    @BindView(R.id.mBarView)
    View mBarView;
    @BindView(R.id.play_num_ry)
    LinearLayout mPlayNumRy;
    @BindView(R.id.info_ly)
    LinearLayout infoLy;
    @BindView(R.id.episode_title_tv)
    TextView episodeTitleTv;

    /**
     * Set once per started item in onStatePlaying so the play request goes out only once;
     * intiVideo, onClickStartPlay and getNextPartUrl clear it before a new item starts.
     */
    private boolean isRequest = false;
    /**
     * Detail returned by the presenter; setData, setRecord, collection and the countdown all read
     * this field, so it must be set before any of them runs.
     */
    private MovieBean.programItemVoListBean videoDetail;
    /**
     * Holds a VariettyVideoPlayAdapter for variety shows and a VideoPlayAdapter otherwise; the
     * casts to VideoPlayAdapter below sit only on non-variety paths.
     */
    private BaseQuickAdapter playAdapter;
    private String programId, resourceId;
    /**
     * Index of the playing episode in the adapter's list; every getCurPlayData call reads it, so
     * it must stay below the list size.
     */
    private int curPositon;
    private boolean isLike;
    private String mCoverUrl;
    private int videoType;
    private IosAlertDialog iosAlertDialog;
    /**
     * True between onPause and onResume; the delayed auto fullscreen task checks it so it does not
     * enlarge a hidden player.
     */
    private boolean isPause;
    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    /**
     * Start position in seconds, kept as text; setRecord fills it from the detail and the cast
     * listener overwrites it, and leboStartWithoutConnect parses it.
     */
    public String mPlayTime = "0";
    public String mResourceId = "";
    /**
     * 0 shows the video; any other value shows the cover over the player (see switchPlayMode) and
     * stops auto fullscreen and simulated definition changes.
     */
    public int curPlayMode = 0;
    /**
     * Created on the first startPlay only, so auto fullscreen is scheduled at most once per
     * activity; onDestroy removes its pending task.
     */
    private Handler mAutoFullScreenHandler;
    /**
     * Raised by the first full setData run; any later call returns early, so the countdown message
     * and the dialog button cannot start playback twice.
     */
    private int startVideoCount = 0;
    /**
     * Makes showApprovalDialog show its dialog only once per activity.
     */
    private int alertRemindCount = 0;
    private MyOrientoinListener myOrientoinListener;

    /**
     * Watches device rotation and leaves fullscreen through Jzvd.backPress when the phone is held
     * near upright while the screen configuration is not portrait.
     */
    class MyOrientoinListener extends OrientationEventListener {
        public MyOrientoinListener(Context context) {
            super(context);
        }

        public MyOrientoinListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            int orientation = getResources().getConfiguration().orientation;//获取屏幕方向
            // Near upright means the sensor angle is below 45 or above 315 degrees; negative
            // values, which this listener can report when the angle is unknown, fail the first
            // test.
            if ((rotation >= 0 && rotation < 45 || rotation > 315)) {
                if (orientation != Configuration.ORIENTATION_PORTRAIT && rotation != 9) {
                    Jzvd.backPress();
                }
            }
        }
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_video_play;
    }

    @Override
    protected VideoPlayPresenter initPresenter() {
        // Passes whatever videoType holds at this moment; the field stays 0 until intiView reads
        // the intent extra.
        return new VideoPlayPresenter(context, this, videoType);
    }

    /**
     * Starts playback at episode 0; setRecord may still move to the item the server marks as last
     * watched.
     */
    public static void jumpVideoPlay(Context context, int videoType, String videoId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VIDEO_POSITION, 0);
        intent.putExtra(VIDEO_TYPE, videoType);
        intent.putExtra(VIDEO_VIDEO_ID, videoId);
        context.startActivity(intent);
    }

    /**
     * The detail comes back through onLoadVideoDetailSuccess or onLoadVideoDetailFailed, not as a
     * return value.
     */
    @Override
    protected void loadData() {
        String videoId = getIntent().getStringExtra(VIDEO_VIDEO_ID);
        presenter.getVideoDetail(videoId);
    }


    /**
     * Fills the page from the detail and starts the first item; guarded by startVideoCount so only
     * the first call after loading takes effect.
     */
    private void setData(MovieBean.programItemVoListBean videoDetail) {
        if (videoDetail == null) {
            return;
        }
        if (startVideoCount > 0) {
            return;
        }
        Constants.LECASTING = false;
        // Starts from the intent position, then setRecord may replace it with the index of the
        // last watched item.
        curPositon = getIntent().getIntExtra(VIDEO_POSITION, 0);
        if (videoDetail != null) {
            startVideoCount = startVideoCount + 1;
            // setRecord reads the videoDetail field, not the parameter; both callers pass that
            // same field. It must run before resourceId is read so the resumed item is used, e.g.
            // ids [a, b, c] with resourceId "b" moves curPositon to 1.
            setRecord();
            this.programId = videoDetail.getId();
            // Needs the resource list to have an entry at curPositon; the lines below index the
            // same list.
            this.resourceId = videoDetail.getProgramResourceVoList().get(curPositon).getId();
            mMovieDubTv.setText("解说：" + videoDetail.getDubbing());
            mMovieWriterTv.setText("撰稿：" + videoDetail.getWriting());
            mMovieSignTv.setText("手语：" + videoDetail.getSignLanguage());
            // Like state is only fetched for logged-in users; the answer arrives in
            // isLike(boolean).
            if (SharePCach.loadBooleanCach("isLogin")) {
                presenter.isLike(isLikeParams());
            }
            mNameTv.setText(videoDetail.getName());
            String isFinished = videoDetail.getIsFinished();
            List<MovieBean.programItemVoListBean.VoListBean> data = videoDetail.getProgramResourceVoList();
            // The adapter list must be filled here because getCurPlayData and changeState read the
            // adapter, not the detail.
            playAdapter.setNewData(data);
            // Variety shows label the current issue with its episode number plus "期"; other types
            // show finished state and total episode count instead.
            if (videoType == VIDEO_TYPE_VARIETY) {
                mGatherNumTv.setText(videoDetail.getProgramResourceVoList().get(curPositon).getEpisodes() + "期");
                mMovieDirectorTv.setText("类型：" + videoDetail.getType());
                mMovieTypeTv.setText("主持人：" + videoDetail.getHost());
            } else {
                // Only the string "1" selects the finished label; every other value shows the
                // unfinished one.
                if (isFinished.equals("1")) {
                    mGatherNumTv.setText("已完结 共" + videoDetail.getEpisodes() + "集");
                } else {
                    mGatherNumTv.setText("未完结 共" + videoDetail.getEpisodes() + "集");
                }
                mMovieDirectorTv.setText("导演：" + videoDetail.getDirector());
                mMovieTypeTv.setText("类型：" + videoDetail.getType());
                mMovieActorTv.setText("主演：" + videoDetail.getActor());
                mInfoTv.setContent(videoDetail.getDescription());
                ((VideoPlayAdapter) playAdapter).setCurrentPosition(curPositon);
            }

            // Counts come from the selected item rather than the program; StringUtils.getLikeNum
            // formats the raw string for display.
            if (data != null && data.size() > 0) {
                MovieBean.programItemVoListBean.VoListBean voListBean = data.get(curPositon);
                mPlayNumTv.setText("播放次数：" + StringUtils.getLikeNum(voListBean.getPlayNum()));
                mPlayNumOtherTv.setText("播放次数：" + StringUtils.getLikeNum(voListBean.getPlayNum()));
                mLikeNumTv.setText(StringUtils.getLikeNum(data.get(curPositon).getLikeNum()));
            }
            mFavoriteTv.setText(videoDetail.getCollectionCount() + "");
            changeFavoriteUI();
            // The same picture fills the player thumbnail and the cover used in the non-video play
            // mode; mCoverUrl keeps it for getCoverUrl.
            ImageLoaderUtils.displayImage(data.get(curPositon).getPic(), jzVideo.thumbImageView);
            ImageLoaderUtils.displayImage(data.get(curPositon).getPic(), jzVideo.thumbCover);
            mCoverUrl = data.get(curPositon).getPic();
            // The ExoPlayer-based media interface is installed before intiVideo so the first setUp
            // uses it.
            Jzvd.setMediaInterface(new JZExoPlayer());
            intiVideo();
        }
    }

    /**
     * Closes this screen whenever a ModifyAccountEvent is posted on the bus; enableEventBus
     * returning true is what registers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCalendar(ModifyAccountEvent event) {
        finish();
    }

    /**
     * Shows at most one approval prompt. The stored state defaults to "2" when absent: "0" tells
     * the user review is pending and closes on confirm, "2" asks for the certificate number and
     * opens ModifyAccountActivity, and any other value shows that same request but closes on
     * confirm.
     */
    public void showApprovalDialog() {
        if (alertRemindCount > 0) {
            return;
        }
        String userApproval = SharePCach.loadStringCach("user_approval_state", "2");
        new IosAlertDialog(context).builder().setGone()
                .setTitle("提示")
                .setMsg("0".equals(userApproval) ? "账号审核中，请等待审核结果" : "请完善残疾证号")
                .setCancelable(false)
                .setPositiveButton("确认", v -> {
                    if ("2".equals(userApproval)) {
                        ModifyAccountActivity.launch(this);
                    } else {
                        finish();
                    }
                })
                .show();
        alertRemindCount++;
    }


    public String getCoverUrl() {
        return mCoverUrl;
    }

    /**
     * Moves curPositon to the item whose id equals the detail's resourceId and copies the saved
     * play time; with duplicate ids the last match wins, and with no match curPositon stays as it
     * was.
     */
    private void setRecord() {
        if (videoDetail != null) {
            mResourceId = videoDetail.getResourceId();
            mPlayTime = videoDetail.getPlayTime();
            List<MovieBean.programItemVoListBean.VoListBean> voList = videoDetail.getProgramResourceVoList();
            if (voList != null) {
                for (int i = 0; i < voList.size(); i++) {
                    if (voList.get(i).getId().equals(mResourceId)) {
                        curPositon = i;
                    }
                }
            }

        }
    }


    /**
     * Turns focus and accessibility on or off for every view in the window at once.
     */
    public void setFocusable(boolean visible) {
        getAllViews(visible);
    }

    /**
     * With visible false every descendant of the decor view is hidden from accessibility services
     * and cannot take focus; true restores both.
     */
    private void getAllViews(boolean visible) {
        List<View> allChildViews = getAllChildViews(getWindow().getDecorView());
        int i = 0;
        for (int length = allChildViews.size(); i < length; i++) {
            View view = allChildViews.get(i);
            view.setFocusable(visible);
            if (visible) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }

    /**
     * Collects descendants depth-first, each parent before its children; the view passed in is not
     * part of the result, and a plain View returns an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> result = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                result.add(child);
                result.addAll(getAllChildViews(child));
            }
        }
        return result;
    }

    /**
     * intiView must run before intiAdapter because it sets videoType, which picks the adapter. The
     * rotation listener is only enabled when the system auto-rotate setting is on; onDestroy
     * disables it.
     */
    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        myOrientoinListener = new MyOrientoinListener(this);
        boolean autoRotateOn = (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        if (autoRotateOn) {
            myOrientoinListener.enable();
        }

        intiView();
        intiAdapter();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // Registers this activity for player callbacks such as onStatePlaying, startPlay and
        // onPlayComplete.
        jzVideo.setVideoPlayListenter(this);
    }

    /**
     * Sizes the status bar spacer to the status bar height plus 20 pixels, then hides or relabels
     * views per videoType.
     */
    private void intiView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusBarHeight() + 20;
        mBarView.setLayoutParams(layoutParams);
        videoType = getIntent().getIntExtra(VIDEO_TYPE, VIDEO_TYPE_MOVIE);
        if (videoType == VIDEO_TYPE_MOVIE) {//电影
            mGatherNumTv.setVisibility(View.INVISIBLE);
            mAllEpisodeTv.setVisibility(View.GONE);
            mDefinitionTitle2.setVisibility(View.GONE);
            mDefinitionTv2.setVisibility(View.GONE);
        } else if (videoType == VIDEO_TYPE_VARIETY) {//综艺
            mAllEpisodeTv.setVisibility(View.GONE);
            mMovieActorTv.setVisibility(View.GONE);
            mPlayNumOtherTv.setVisibility(View.VISIBLE);
            mPlayNumRy.setVisibility(View.GONE);
            infoLy.setVisibility(View.GONE);
            episodeTitleTv.setText("往期节目");
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) mMovieTypeTv.getLayoutParams();
            // The margins are changed on the existing params object, so they take effect at the
            // next layout without setLayoutParams.
            tvLayoutParams.setMargins(BaseUtil.dip2px(this, 15), 0, 0, 0);
        } else if (videoType == VIDEO_TYPE_TELEPLAY) {//电视剧
            mDefinitionTitle2.setVisibility(View.GONE);
            mDefinitionTv2.setVisibility(View.GONE);
        }
    }

    /**
     * Variety shows list issues vertically, other types list episodes horizontally; both start
     * empty until setData calls setNewData.
     */
    private void intiAdapter() {
        if (videoType == VIDEO_TYPE_VARIETY) {
            mGatherRv.setLayoutManager(new LinearLayoutManager(this));
            playAdapter = new VariettyVideoPlayAdapter(R.layout.item_variety_video, null);
        } else {
            mGatherRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            playAdapter = new VideoPlayAdapter(R.layout.item_video_play, null);
        }
        mGatherRv.setAdapter(playAdapter);
        playAdapter.setOnItemClickListener(this);
        // Turning off nested scrolling lets the outer NestedScrollView scroll the whole page;
        // requestFocus gives the list initial focus.
        mGatherRv.setFocusableInTouchMode(false);
        mGatherRv.setNestedScrollingEnabled(false);
        mGatherRv.requestFocus();
    }

    /**
     * Sets up the recommendation list with 0.5dp dividers, no line after the last row, and an
     * adapter that starts with no data.
     */
    private void intiRecommendAdapter() {
        GridItemDecoration decoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_0_5)
                .setHorizontalSpan(R.dimen.dp_0_5)
                .setShouLaseVerticalLine(false)
                .setColorResource(R.color.color_EDEDED)
                .setShowLastLine(false)
                .build();
        mRecommendRv.setLayoutManager(new LinearLayoutManager(this));
        mRecommendRv.addItemDecoration(decoration);
        VideoRecommendAdapter mAdapter = new VideoRecommendAdapter(R.layout.item_video_recommend, null);
        mRecommendRv.setAdapter(mAdapter);
        mRecommendRv.setNestedScrollingEnabled(false);
        mRecommendRv.setFocusableInTouchMode(false);
        mRecommendRv.requestFocus();
    }

    /**
     * Builds the program and resource ids shared by the like, unlike, like-state and play
     * requests; each of the three known types sends videoType 1, and any other type value sends no
     * videoType key.
     */
    private Map<String, Object> isLikeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("programId", programId);
        params.put("resourceId", resourceId);
        if (videoType == VIDEO_TYPE_MOVIE || videoType == VIDEO_TYPE_TELEPLAY || videoType == VIDEO_TYPE_VARIETY) {
            params.put("videoType", 1);
        }
        return params;
    }


    /**
     * Rapid repeat taps are dropped. Variety items always restart playback, even on the current
     * issue, while other types ignore a tap on the episode already playing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick())
            return;
        boolean mCanClickRV = true;
        if (videoType == VIDEO_TYPE_VARIETY) {
            List<MovieBean.programItemVoListBean.VoListBean> data = adapter.getData();
            mGatherNumTv.setText(data.get(position).getEpisodes() + "期");
        } else {
            int currentPosition = ((VideoPlayAdapter) playAdapter).getCurrentPosition();
            if (currentPosition == position)
                mCanClickRV = false;
        }
        if (mCanClickRV) {
            curPositon = position;
            onClickStartPlay();
        }

    }

    /**
     * Reads the default play mode from the user's settings, then requests the first URL with
     * isStart true so getVideoSignUrl sets up the player rather than swapping the source.
     */
    private void intiVideo() {
        curPlayMode = PersonalizationManager.getInstance().isDefaultPlayVideo() ? 1 : 0;
        switchPlayMode();
        isRequest = false;
        requestVideoSign(getCurPlayData(), true);
    }

    /**
     * The presenter signs the URL for the current definition and answers through getVideoSignUrl
     * with the same item and isStart flag.
     */
    public void requestVideoSign(MovieBean.programItemVoListBean.VoListBean curPlayData, boolean isStart) {
        presenter.getVideoSign(curPlayData, isStart, currentDefinitionIndex);

    }

    /**
     * Mode 0 hides the cover and shows the plain audio icon; any other mode shows the cover and
     * the selected icon, with the content description swapped to match.
     */
    public void switchPlayMode() {
        jzVideo.thumbCover.setVisibility(curPlayMode == 0 ? View.GONE : View.VISIBLE);
        jzVideo.audioSwitchIm.setContentDescription(curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
        jzVideo.audioSwitchIm.setImageResource(curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
    }


    /**
     * Clears isRequest so the next playing state reports a play, refreshes counts and thumbnail,
     * then requests a URL with isStart false so the player swaps source.
     */
    private void onClickStartPlay() {
        isRequest = false;
        changeState();
        requestVideoSign(getCurPlayData(), false);
    }

    /**
     * Advances to the next item and wraps to the first after the last, e.g. with three items index
     * 2 becomes 0; returns the new current item after refreshing the UI.
     */
    public MovieBean.programItemVoListBean.VoListBean getNextPartUrl() {
        isRequest = false;
        curPositon++;
        List<MovieBean.programItemVoListBean.VoListBean> data = playAdapter.getData();
        if (curPositon >= data.size()) {
            curPositon = 0;
        }
        changeState();
        return getCurPlayData();
    }


    /**
     * Returns a URL for the object in the "private-program" bucket presigned by the app's OSS
     * client for 30 * 60 = 1800 seconds; on ClientException it returns the object name itself so
     * the caller still gets a string.
     */
    public String getSignVideoUrl(String objectName) {
        try {
            long expirations = System.currentTimeMillis() + 1 * 60 * 60 * 1000;
            Date expiration = new Date(expirations);
            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest("private-program", objectName);
            request.setExpiration(expiration.getTime());
            Log.i("TAG", "getSignVideoUrl: " + expiration.getTime());
            return ((CjrApp) CjrApp.getContext()).getOss().presignConstrainedObjectURL("private-program", objectName, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
            return objectName;
        }
    }


    /**
     * Reads the adapter's list, which setData filled from the detail; curPositon must be a valid
     * index.
     */
    public MovieBean.programItemVoListBean.VoListBean getCurPlayData() {
        List<MovieBean.programItemVoListBean.VoListBean> data = playAdapter.getData();
        return data.get(curPositon);
    }

    /**
     * Moves the highlight to curPositon (non-variety only), shows the new item's counts and
     * thumbnail, records its id as resourceId and shows the loading bar before the URL arrives.
     */
    private void changeState() {
        if (videoType != VIDEO_TYPE_VARIETY) {
            ((VideoPlayAdapter) playAdapter).setCurrentPosition(curPositon);
        }
        MovieBean.programItemVoListBean.VoListBean voListBean = getCurPlayData();
        if (voListBean != null) {
            mPlayNumTv.setText("播放次数：" + StringUtils.getLikeNum(voListBean.getPlayNum()));
            mPlayNumOtherTv.setText("播放次数：" + StringUtils.getLikeNum(voListBean.getPlayNum()));
            mLikeNumTv.setText(StringUtils.getLikeNum(voListBean.getLikeNum()));
            resourceId = voListBean.getId();
            jzVideo.thumbImageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(voListBean.getPic(), jzVideo.thumbImageView);
            jzVideo.loadingProgressBar.setVisibility(View.VISIBLE);
        }
        // Like state is re-queried for the new resourceId so the like icon matches the new item.
        if (SharePCach.loadBooleanCach("isLogin")) {
            presenter.isLike(isLikeParams());
        }
    }

    //UI交互
    @OnClick({R.id.back_im, R.id.speed_tv, R.id.select_gather_rl, R.id.like_num_tv, R.id.favorite_num_tv, R.id.definition_tv_1, R.id.definition_tv_2})
    public void onClick(View view) {
        // Handles the clicks bound by ButterKnife; like and favorite send logged-out users to the
        // quick login instead.
        switch (view.getId()) {
            case R.id.back_im:
                finish();
                break;
            case R.id.definition_tv_1:
            case R.id.definition_tv_2:
                DefinitionBottomSheetDialog definitionSheetDialog = new DefinitionBottomSheetDialog();
                // Picking the current index does nothing. Otherwise both flags are set:
                // mOnclickDefinition makes getVideoSignUrl keep the position, and
                // lecastClickDefinition lets simulateDefinitionOnclick repeat the change later.
                definitionSheetDialog.setCurrentDefinitionIndex(currentDefinitionIndex);
                definitionSheetDialog.setOnDefinitionListener(index -> {
                    if (currentDefinitionIndex == index) {
                        return;
                    }
                    lecastClickDefinition = true;
                    mOnclickDefinition = true;
                    currentDefinitionIndex = index;
                    mDefinitionTv1.setText(jzVideo.getDefinitionFromIndex(currentDefinitionIndex));
                    mDefinitionTv2.setText(jzVideo.getDefinitionFromIndex(currentDefinitionIndex));
                    requestVideoSign(getCurPlayData(), false);

                });
                definitionSheetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.speed_tv:
                SpeedBottomSheetDialog speedSheetDialog = new SpeedBottomSheetDialog();
                speedSheetDialog.setCurrentSpeedIndex(currentSpeedIndex);
                // When the player is not playing the index is only stored on the view; when it is,
                // the media manager's speed is also changed at once if media is actually playing.
                speedSheetDialog.setOnSpeedListener(index -> {
                    currentSpeedIndex = index;
                    if (!jzVideo.isPlay) {
                        jzVideo.setSpeed(currentSpeedIndex);
                    } else {
                        if (JZMediaManager.isPlaying()) {
                            JZMediaManager.setSpeed(jzVideo.getSpeedFromIndex(currentSpeedIndex));
                        }
                        jzVideo.setSpeed(currentSpeedIndex);
                    }
                    // The label shows the speed value for the index followed by "X", and the
                    // content description reads it out for screen readers.
                    mSpeedTv.setText("" + jzVideo.getSpeedFromIndex(currentSpeedIndex) + "X");
                    mSpeedTv.setContentDescription("当前倍速" + jzVideo.getSpeedFromIndex(currentSpeedIndex) + "倍点击设置");
                });
                speedSheetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.select_gather_rl:
                // The full episode page opens only for teleplays once the detail has loaded; its
                // choice comes back in onActivityResult under REQUEST_CODE.
                if (videoDetail != null && videoType == VIDEO_TYPE_TELEPLAY) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(VIDEO_POSITION, curPositon);
                    bundle.putSerializable(VIDEO_DATA, videoDetail);
                    startActivityForResult(AllEpisodeActivity.class, bundle, REQUEST_CODE);
                }
                break;
            case R.id.like_num_tv:
                // Sends unlike or like depending on the current state; the presenter answers
                // through escLike or like, which update the count.
                if (SharePCach.loadBooleanCach("isLogin")) {
                    if (isLike) {
                        presenter.escLike(isLikeParams());
                    } else {
                        presenter.like(isLikeParams());
                    }
                } else {
                    CjrApp.getInstance().getQuickLogin().login(this);
                }
                break;
            case R.id.favorite_num_tv:
                if (SharePCach.loadBooleanCach("isLogin")) {
                    // The server toggles the favorite; collection() then flips the local state and
                    // count.
                    presenter.collection(programId, resourceId, "1");
                } else {
                    CjrApp.getInstance().getQuickLogin().login(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set when the user changes definition; simulateDefinitionOnclick consumes it once.
     */
    boolean lecastClickDefinition = false;
    private boolean mOnclickDefinition;

    /**
     * Repeats a pending definition change once; the flag is cleared even when the play mode is not
     * 0, in which case no new URL is requested.
     */
    public void simulateDefinitionOnclick() {
        if (!lecastClickDefinition)
            return;
        lecastClickDefinition = false;
        if (curPlayMode != 0) return;
        mOnclickDefinition = true;
        mDefinitionTv1.setText(jzVideo.getDefinitionFromIndex(currentDefinitionIndex));
        mDefinitionTv2.setText(jzVideo.getDefinitionFromIndex(currentDefinitionIndex));
        requestVideoSign(getCurPlayData(), false);
    }


    /**
     * Request code for AllEpisodeActivity; onActivityResult also checks that screen's RESULT_CODE.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Updates the stored speed index and its label without applying the speed to the player.
     */
    public void setSpeedTv(int index) {
        currentSpeedIndex = index;
        mSpeedTv.setText("" + jzVideo.getSpeedFromIndex(index) + "X");
        mSpeedTv.setContentDescription("当前倍速" + jzVideo.getSpeedFromIndex(index) + "倍点击设置");
    }

    /**
     * Stores the definition index used by the next requestVideoSign and updates both definition
     * labels.
     */
    public void setDefinitionTv(int index) {
        currentDefinitionIndex = index;
        mDefinitionTv1.setText(jzVideo.getDefinitionFromIndex(index));
        mDefinitionTv2.setText(jzVideo.getDefinitionFromIndex(index));
    }

    /**
     * Both indexes start at 1 and are read by the speed and definition dialogs to mark the current
     * choice.
     */
    int currentSpeedIndex = 1;
    int currentDefinitionIndex = 1;

    public int getDefinitionIndex() {
        return currentDefinitionIndex;
    }

    /**
     * Registers the accelerometer listener that Jzvd uses for auto fullscreen; onPause unregisters
     * it, and mSensorManager must already be set by init.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Sensor mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
        jzVideo.updateLecastIv();
        isPause = false;
    }

    @Override
    public void onBackPressed() {
        // If the player is in fullscreen, Jzvd.backPress leaves it and returns true, so back does
        // not close the activity.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Saves progress only from one full second, e.g. 999 ms gives 0 and is skipped while 1500 ms
     * gives 1 and is saved. Unless background play is enabled, saved progress is cleared and
     * playback paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mSensorManager.unregisterListener(mSensorEventListener);
        long position = jzVideo.getCurrentPositionWhenPlaying();
        if (position / 1000 > 0) {
            presenter.savePlayTime(position, programId, resourceId, "1");
        }
        if (!PersonalizationManager.getInstance().isBackgroundPlay()) {
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        Constants.LECASTING = false;
        // Progress is saved before super.onDestroy and before releaseAllVideos, while the player
        // can still report its position.
        long position = jzVideo.getCurrentPositionWhenPlaying();
        if (position / 1000 > 0) {
            presenter.savePlayTime(position, programId, resourceId, "1");
        }
        super.onDestroy();
        Jzvd.releaseAllVideos();
        // Stops the rotation listener that init may have enabled; disabling one that was never
        // enabled is harmless.
        myOrientoinListener.disable();
        if (mAutoFullScreenHandler != null) {
            mAutoFullScreenHandler.removeCallbacksAndMessages(null);
        }
        // Removing message 0 stops a pending countdown from calling setData after destroy. Setting
        // time = 0 makes a running countdown thread leave its loop; the message it still sends is
        // ignored by the handler.
        if (handler != null) {
            handler.removeMessages(0);
        }
        time = 0;
    }

    /**
     * Starts the episode chosen on the full episode page unless it is already playing; for variety
     * shows mCanClickRV stays false, so nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == AllEpisodeActivity.RESULT_CODE) {
            int newPosition = data.getIntExtra(VIDEO_POSITION, 0);
            boolean mCanClickRV = false;
            if (videoType != VIDEO_TYPE_VARIETY) {
                int currentPosition = ((VideoPlayAdapter) playAdapter).getCurrentPosition();
                if (currentPosition != newPosition)
                    mCanClickRV = true;
            }
            if (mCanClickRV) {
                curPositon = newPosition;
                onClickStartPlay();
            }
        }
    }

    /**
     * Answer of the like-state query; only the icon and text color change here, not the count.
     */
    @Override
    public void isLike(boolean isLike) {
        this.isLike = isLike;
        changeLikeUi();
    }

    /**
     * Successful like; setLikeNum raises the shown count by one.
     */
    @Override
    public void like() {
        isLike = true;
        setLikeNum();
    }

    /**
     * Successful unlike; setLikeNum lowers the shown count, stopping at 0.
     */
    @Override
    public void escLike() {
        isLike = false;
        setLikeNum();
    }

    /**
     * Flips the local favorite state after the server call and changes the count by one, clamped
     * at 0, e.g. a collected program showing 0 becomes not collected and still shows 0.
     */
    @Override
    public void collection() {
        int num = videoDetail.getCollectionCount();
        if (videoDetail.isCollection()) {
            num -= 1;
            videoDetail.setCollection(false);
        } else {
            num += 1;
            videoDetail.setCollection(true);
        }
        num = Math.max(0, num);
        videoDetail.setCollectionCount(num);
        mFavoriteTv.setText("" + num);
        changeFavoriteUI();
    }

    /**
     * Called when playback starts: raises the play count locally and, the first time only,
     * schedules automatic fullscreen.
     */
    @Override
    public void startPlay() {
        List<MovieBean.programItemVoListBean.VoListBean> dataList = videoDetail.getProgramResourceVoList();
        if (dataList != null && dataList.size() > 0) {
            // An empty play count counts as 0. The displayed counts and the item are raised by
            // one, e.g. "41" becomes 42, without waiting for the server.
            int num = 0;
            String str = dataList.get(curPositon).getPlayNum();
            if (!TextUtils.isEmpty(str)) {
                num = Integer.parseInt(str);
            }
            mPlayNumTv.setText("播放次数：" + (num + 1));
            mPlayNumOtherTv.setText("播放次数：" + (num + 1));
            dataList.get(curPositon).setPlayNum(String.valueOf(num + 1));
        }

        //播放开始5秒后自动全屏
        if (jzVideo.currentScreen == 0 && mAutoFullScreenHandler == null && curPlayMode == 0) {
            mAutoFullScreenHandler = new Handler();
            mAutoFullScreenHandler.postDelayed(() -> {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        || Constants.LECASTING
                        || isPause) {
                    return;
                }
                jzVideo.startWindowFullscreen();
            }, 5000);
        }
    }

    /**
     * Accounts without the approval flag first see the countdown dialog, and setData runs from its
     * button or after the countdown; approved accounts start at once.
     */
    @Override
    public void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean videoDetail) {
        mContentLy.setVisibility(View.VISIBLE);
        this.videoDetail = videoDetail;
        if (!SharePCach.loadBooleanCach("user_approval")) {
            showRemind();
        } else {
            setData(videoDetail);
        }
    }

    @Override
    public void onLoadVideoDetailFailed() {
    }

    /**
     * Without casting, the signed URL is wrapped in a single-entry source keyed "1" with a Referer
     * header. isStart sets up the player and clicks start; otherwise the source is swapped in
     * place, keeping the position only after a definition change and starting from 0 for a new
     * episode.
     */
    @Override
    public void getVideoSignUrl(String playUrl, MovieBean.programItemVoListBean.VoListBean voListBean, boolean isStart) {
        if (!Constants.LECASTING) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("1", playUrl);
            JZDataSource jzDataSource = new JZDataSource(map, voListBean.getName(), voListBean.getId());
            jzDataSource.headerMap.put("Referer", "http://pu-v.com");
            jzVideo.setCurrentUrl(playUrl);
            if (isStart) {
                jzVideo.setUp(jzDataSource, 0);
                jzVideo.mStartButton.performClick();
            } else {
                long position = 0;
                if (mOnclickDefinition) {
                    position = jzVideo.getCurrentPositionWhenPlaying();
                }
                mOnclickDefinition = false;
                jzVideo.changeUrlAndPosition(jzDataSource, position);
            }
            // The toast appears when the loading bar is still showing, which changeState sets
            // before each new request.
            if (jzVideo.loadingProgressBar.getVisibility() == View.VISIBLE) {
                showToast("视频加载中");
            }
        } else {
            // While casting, the URL is sent to the cast receiver instead of the local player.
            leboStartWithoutConnect(true, playUrl);
        }
    }

    /**
     * Sends the URL to the cast SDK with a start position; the two branches differ only in the
     * player type value and whether a LelinkServiceInfo is created.
     */
    public void leboStartWithoutConnect(boolean isNewProtocol, String url) {
        if (isNewProtocol) {
            LelinkServiceInfo serviceInfo = new LelinkServiceInfo();
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            playerInfo.setType(102);
            playerInfo.setUrl(url);
            // The start position is mPlayTime parsed as seconds, e.g. "120" gives 120; a null or
            // non-numeric value falls back to the local player position, e.g. 65000 ms gives 65.
            int time = 0;
            try {
                time = Integer.parseInt(mPlayTime);
            } catch (Exception e) {
                time = (int) JZMediaManager.getCurrentPosition() / 1000;
            }
            playerInfo.setStartPosition(time);
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
        } else {
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            playerInfo.setType(101);
            playerInfo.setUrl(url);
            int time = 0;
            try {
                time = Integer.parseInt(mPlayTime);
            } catch (Exception e) {
                time = (int) JZMediaManager.getCurrentPosition() / 1000;
            }
            playerInfo.setStartPosition(time);
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
        }
    }

    /**
     * Changes the shown like count by one without a refetch and writes it back into the item, so
     * it survives episode switches. The item's count must parse as an integer; unliking stops at
     * 0.
     */
    public void setLikeNum() {
        List<MovieBean.programItemVoListBean.VoListBean> dataList = playAdapter.getData();
        int num = Integer.parseInt(dataList.get(curPositon).getLikeNum());
        if (isLike) {
            num = num + 1;
        } else {
            if (num > 0) {
                num = num - 1;
            }
        }
        // changeLikeUi refreshes icon, color and description and returns the same TextView, which
        // then gets the new number.
        changeLikeUi().setText(StringUtils.getLikeNum(String.valueOf(num)));
        dataList.get(curPositon).setLikeNum(String.valueOf(num));
    }

    /**
     * Icon, green or grey text and the spoken action follow videoDetail.isCollection(); the
     * description names the action a tap performs.
     */
    private void changeFavoriteUI() {
        Drawable drawable = null;
        if (videoDetail.isCollection()) {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_collect);
            mFavoriteTv.setTextColor(getResources().getColor(R.color.color_32B648));
            mFavoriteTv.setContentDescription("取消收藏");
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_uncollect);
            mFavoriteTv.setTextColor(getResources().getColor(R.color.color_666666));
            mFavoriteTv.setContentDescription("收藏");
        }
        mFavoriteTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Same pattern as changeFavoriteUI but driven by isLike; returns mLikeNumTv so callers can set
     * the count in one chain.
     */
    private TextView changeLikeUi() {
        Drawable drawable = null;
        if (isLike) {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_like);
            mLikeNumTv.setTextColor(getResources().getColor(R.color.color_32B648));
            mLikeNumTv.setContentDescription("取消点赞");
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_unlike);
            mLikeNumTv.setTextColor(getResources().getColor(R.color.color_666666));
            mLikeNumTv.setContentDescription("点赞");
        }
        mLikeNumTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return mLikeNumTv;
    }

    //播放事件的回调
    @Override
    public void onStatePlaying() {
        if (!isRequest) {
            isRequest = true;
            presenter.playRequest(isLikeParams());
        }
    }

    /**
     * Plays the next item when there is one; after the last item curPositon resets to 0 and
     * nothing starts, e.g. with three items index 2 becomes 3, then 0.
     */
    @Override
    public void onPlayComplete() {
        curPositon = curPositon + 1;
        List<MovieBean.programItemVoListBean.VoListBean> dataList = videoDetail.getProgramResourceVoList();
        if (curPositon < dataList.size()) {
            onClickStartPlay();
        } else {
            curPositon = 0;
        }
    }

    /**
     * Countdown seconds shared between the main thread and the countdown thread; the dialog button
     * and onDestroy set it to 0 to end the loop early.
     */
    private int time = 5;
    /**
     * This handler is created while the activity is constructed, so it is bound to the main looper
     * and handleMessage may touch views. Any message starts playback through setData and closes
     * the countdown dialog, unless the activity has been destroyed meanwhile.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) {
                return;
            }
            setData(videoDetail);
            if (null != iosAlertDialog) {
                iosAlertDialog.dismiss();
            }
        }
    };
    // 倒计时结束后开始播放并关闭提示弹窗
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time--;
            }
            handler.sendEmptyMessage(0);
        }
    };

    //显示提示
    private void showRemind() {
        iosAlertDialog = new IosAlertDialog(this).builder()
                .setGone()
                .setTitle("提示")
                .setMsg("未完成账号审核，只能观看前五分钟")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time = 0;
                        setData(videoDetail);
                    }
                });
        iosAlertDialog.show();
        new Thread(runnable).start();
    }

    /**
     * Registers a cast player listener on the SDK singleton. Only onPositionUpdate does work: it
     * keeps the duration argument as text in mPlayTime, the value leboStartWithoutConnect parses
     * as a start position.
     */
    public void setLeboLis() {

        INewPlayerListener mNewPlayerListener = new INewPlayerListener() {
            @Override
            public void onStart(CastBean castBean) {

            }

            @Override
            public void onStop(CastBean castBean) {

            }

            @Override
            public void onPause(CastBean castBean) {

            }

            @Override
            public void onError(CastBean castBean, int what, int extra) {

            }

            @Override
            public void onInfo(CastBean castBean, int what, int extra) {

            }

            @Override
            public void onInfo(CastBean castBean, int what, String extra) {

            }

            @Override
            public void onLoading(CastBean castBean) {

            }

            @Override
            public void onCompletion(CastBean castBean, int what) {

            }

            @Override
            public void onSeekComplete(CastBean castBean, int position) {

            }

            @Override
            public void onVolumeChanged(CastBean castBean, float percent) {

            }

            @Override
            public void onPositionUpdate(CastBean castBean, long duration, long position) {
                mPlayTime = String.valueOf(duration);
                Log.i("playtime", mPlayTime);
            }
        };

        LelinkSourceSDK.getInstance().setNewPlayListener(mNewPlayerListener);

    }
}
