/*
 * Plays the lessons of one course. loadData asks the presenter for the course details,
 * onLoadCourseDetailsSuccess stores them in videoDetail, and setData fills the header and playlist
 * before intiVideo asks for a signed URL, which comes back through getVideoSignUrl and is handed
 * to the player. curPositon is the shared index into the playlist: item taps, the episode picker
 * result, playback completion and getNextPartUrl each move it, then go through changeState to
 * refresh the views and resourceId. Presenter replies for like, collection and play start update
 * both the views and the cached lesson beans, so the counts still show after switching lessons.
 * Lifecycle callbacks register and unregister the accelerometer listener, save the play position
 * on pause and release the players on destroy.
 */
package com.rz.cjr.service.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.FastClickUtil;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.base.utils.StatusBarUtil;
import com.jalvonor.common_lib.base.utils.StringUtils;
import com.jalvonor.common_lib.weight.GridItemDecoration;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.CjrApp;
import com.rz.cjr.R;
import com.rz.cjr.event.LikeNumEvent;
import com.rz.cjr.event.ModifyAccountEvent;
import com.rz.cjr.event.RefreshUserInfoEvent;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.activity.ModifyAccountActivity;
import com.rz.cjr.service.adapter.CourseDetailsAdapter;
import com.rz.cjr.service.bean.CourseListBean;
import com.rz.cjr.service.presenter.CourseVideoPlayPresenter;
import com.rz.cjr.theater.activity.AllEpisodeActivity;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.view.CourseVideoPlayView;
import com.rz.cjr.voice.CourseJzvdStdSpeed;
import com.rz.cjr.voice.JZExoPlayer;
import com.rz.cjr.voice.OnVideoPlayListenter;
import com.rz.cjr.weight.DefinitionBottomSheetDialog;
import com.rz.cjr.weight.SpeedBottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseVideoPlayActivity extends BaseMvpActivity<CourseVideoPlayPresenter>
        implements BaseQuickAdapter.OnItemClickListener, CourseVideoPlayView, OnVideoPlayListenter {

    /**
     * Request code for AllEpisodeActivity; onActivityResult checks it together with
     * AllEpisodeActivity.RESULT_CODE.
     */
    public final static int REQUEST_CODE = 0;
    private final static String VIDEO_COURSE_ID = "courseId";
    private final static String VIDEO_POSITION = "position";
    private final static String VIDEO_MODE = "mode";
    /**
     * Like state of the current resource, as the presenter last reported it. A tap on the like
     * count chooses escLike when true and like when false.
     */
    private boolean isLike = false;
    private CourseDetailsAdapter playAdapter;
    /**
     * Ids sent with every like, collection, play-time and train request. programId is set once in
     * setData, while changeState moves resourceId along with curPositon.
     */
    private String programId, resourceId;
    /**
     * Index into both the adapter data and videoDetail's lesson list, which hold the same list
     * after setData. Each lesson switch writes it before reading getCurPlayData.
     */
    private int curPositon = 0;
    private boolean isRequest = false;
    public String mPlayTime = "0";
    public String mResourceId = "";
    /**
     * Definition index sent with each sign request, starting at 1; a new value makes the presenter
     * return a URL for that definition.
     */
    private int currentDefinitionIndex = 1;
    private int playMode;
    /**
     * 0 shows the video. Any other value shows the cover image over the player and keeps startPlay
     * from scheduling the automatic fullscreen. intiVideo sets it from the personalization
     * setting.
     */
    public int curPlayMode = 0;
    /**
     * Index into the player's speed table, starting at 1; the speed dialog and setSpeedTv both
     * write it.
     */
    int currentSpeedIndex = 1;
    /**
     * Registered for the accelerometer in onResume and unregistered in onPause, so it only senses
     * while the activity is in front.
     */
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private String mCoverUrl;
    SensorManager mSensorManager;
    /**
     * Created at most once per activity by startPlay, so the 5-second fullscreen is scheduled only
     * on the first playback start. onDestroy drops its pending callbacks.
     */
    private Handler mAutoFullScreenHandler;
    private MyOrientoinListener myOrientoinListener;
    /**
     * Course details from the presenter, assigned before setData runs; collection and startPlay
     * change its fields in place.
     */
    private CourseListBean.RecordsBean videoDetail;

    @BindView(R.id.jz_video)
    CourseJzvdStdSpeed jzVideo;
    @BindView(R.id.like_num_tv)
    TextView mLikeNumTv;
    @BindView(R.id.speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.definition_tv_1)
    TextView mDefinitionTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.play_num_tv)
    TextView mPlayNumTv;
    @BindView(R.id.movie_director_tv)
    TextView mMovieDirectorTv;
    @BindView(R.id.select_gather_tv)
    TextView mSelectGatherTv;
    @BindView(R.id.gather_rv)
    RecyclerView mGatherRv;
    @BindView(R.id.favorite_num_tv)
    TextView mFavoriteTv;
    @BindView(R.id.content_ly)
    LinearLayout mContentLy;
    @BindView(R.id.mBarView)
    View mBarView;

    /**
     * The extras are read back in two places: the course id in loadData, and the position and mode
     * in setData.
     */
    public static void jumpVideoPlay(Context context, String courseId, int position, int mode) {
        Intent intent = new Intent(context, CourseVideoPlayActivity.class);
        intent.putExtra(VIDEO_COURSE_ID, courseId);
        intent.putExtra(VIDEO_POSITION, position);
        intent.putExtra(VIDEO_MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_course_video_play;
    }

    @Override
    protected CourseVideoPlayPresenter initPresenter() {
        return new CourseVideoPlayPresenter(context, this);
    }

    @Override
    protected void loadData() {
        String courseId = getIntent().getStringExtra(VIDEO_COURSE_ID);
        // The reply arrives in onLoadCourseDetailsSuccess or onLoadCourseDetailsFailed.
        presenter.getCourseDetails(courseId);
    }

    /**
     * The position comes from the intent, but setRecord may replace it with the index of the last
     * played resource. videoDetail must already be assigned, which onLoadCourseDetailsSuccess does
     * before calling this. A course without lessons shows nothing and plays nothing.
     */
    private void setData(CourseListBean.RecordsBean detailsBean) {
        curPositon = getIntent().getIntExtra(VIDEO_POSITION, 0);
        playMode = getIntent().getIntExtra(VIDEO_MODE, 0);
        if (detailsBean != null && detailsBean.getVideoResourceVoList() != null && !detailsBean.getVideoResourceVoList().isEmpty()) {
            setRecord();
            programId = detailsBean.getId();
            // Read after setRecord, so it is the id of the resumed lesson when a play record
            // matched.
            resourceId = detailsBean.getVideoResourceVoList().get(curPositon).getId();
            // The like state is queried only for a logged-in user; otherwise isLike stays false.
            if (SharePCach.loadBooleanCach("isLogin"))
                presenter.isLike(isLikeParams());
            List<CourseListBean.RecordsBean.VoListBean> videoResourceVoList = detailsBean.getVideoResourceVoList();
            if (videoResourceVoList != null && videoResourceVoList.size() > 0) {
                mLikeNumTv.setText(StringUtils.getLikeNum(videoResourceVoList.get(curPositon).getLikeNum()));
            }
            mNameTv.setText(detailsBean.getName());
            mPlayNumTv.setText("播放次数：" + StringUtils.getLikeNum(videoResourceVoList.get(curPositon).getPlayNum()));
            mMovieDirectorTv.setText("共" + detailsBean.getVideoNum() + "节课");
            mSelectGatherTv.setText("播放列表（" + detailsBean.getVideoNum() + "）");
            playAdapter.setNewData(videoResourceVoList);
            // Marks curPositon as the playing row, which onItemClick and onActivityResult compare
            // against through getCurPosition.
            playAdapter.setParams(true, curPositon);
            ImageLoaderUtils.displayImage(videoResourceVoList.get(curPositon).getPic(), jzVideo.thumbImageView);
            ImageLoaderUtils.displayImage(videoResourceVoList.get(curPositon).getPic(), jzVideo.thumbCover);
            mFavoriteTv.setText(detailsBean.getCollectionCount() + "");
            changeFavoriteUI();
            // The cover is taken once here; changeState does not update it when the lesson
            // changes.
            mCoverUrl = videoResourceVoList.get(curPositon).getPic();
            // Set before intiVideo so that the first setUp in getVideoSignUrl already uses the
            // ExoPlayer-backed media interface.
            Jzvd.setMediaInterface(new JZExoPlayer());
            intiVideo();
        }
    }

    //账号信息修改后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCalendar(ModifyAccountEvent event) {
        // Any account modification closes this page.
        finish();
    }

    /**
     * 审核弹框
     */
    public void showApprovalDialog() {
        // Defaults to "2" when nothing is stored. "0" selects the under-review message and every
        // other value the certificate prompt, but only "2" opens ModifyAccountActivity on confirm.
        String userApprovalState = SharePCach.loadStringCach("user_approval_state", "2");
        String msg = TextUtils.equals("0", userApprovalState) ? "账号审核中，请等待审核结果" : "请完善残疾证号";
        new IosAlertDialog(context).builder()
                .setGone()
                .setTitle("提示")
                .setMsg(msg)
                .setCancelable(false)
                .setPositiveButton("确认", view -> {
                    if (TextUtils.equals("2", userApprovalState)) {
                        ModifyAccountActivity.launch(this);
                    }
                })
                .show();
    }


    public String getCoverUrl() {
        return mCoverUrl;
    }

    /**
     * 查询播放记录
     */
    private void setRecord() {
        // Searches the lesson list for the recorded resource id. When several ids match, the last
        // one wins; with no match, curPositon keeps the intent position. Example: the recorded id
        // equals the id at index 2, so curPositon becomes 2.
        if (videoDetail != null) {
            mResourceId = videoDetail.getResourceId();
            mPlayTime = videoDetail.getPlayTime();
            List<CourseListBean.RecordsBean.VoListBean> videoResourceVoList = videoDetail.getVideoResourceVoList();
            if (videoResourceVoList != null) {
                for (int i = 0; i < videoResourceVoList.size(); i++) {
                    if (videoResourceVoList.get(i).getId().equals(mResourceId))
                        curPositon = i;
                }
            }
        }
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        intiAdapter();
        //添加屏幕方向监听
        myOrientoinListener = new MyOrientoinListener(this);
        //系统开启自动旋转时才监听方向
        boolean autoRotateOn = (Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        if (autoRotateOn) {
            // The listener is enabled only here, so turning auto-rotate on later has no effect
            // until the activity is created again.
            myOrientoinListener.enable();
        }
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // Makes this activity receive onStatePlaying and onPlayComplete from the player.
        jzVideo.setVideoPlayListenter(this);
        ViewGroup.LayoutParams layoutParams = mBarView.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        // The height is the status bar height plus 20 px. The cast requires mBarView's parent to
        // be a LinearLayout.
        linearLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayoutParams.height = getStatusBarHeight() + 20;
        mBarView.setLayoutParams(layoutParams);
    }

    /**
     * Switches focusability and accessibility importance together for every view below the
     * window's decor view.
     */
    public void setFocusable(boolean isFocusable) {
        getAllViews(isFocusable);
    }

    private void getAllViews(boolean isFocusable) {
        // The decor view itself is not in the list; only its descendants change.
        List<View> viewList = getAllChildViews(getWindow().getDecorView());
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            view.setFocusable(isFocusable);
            if (isFocusable) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

    }

    /**
     * Depth-first and parent before children. Example: a root holding A, whose child is A1, and
     * then B returns [A, A1, B].
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();

        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                allChildren.add(child);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(child));
            }
        }

        return allChildren;
    }

    private void intiAdapter() {
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(context)
                .setVerticalSpan(R.dimen.dp_0_5).setHorizontalSpan(R.dimen.dp_0_5).setShouLaseVerticalLine(false)
                .setColorResource(R.color.color_EDEDED).setShowLastLine(false).build();
        mGatherRv.setLayoutManager(new LinearLayoutManager(this));
        mGatherRv.addItemDecoration(itemDecoration);
        // Starts with no data; setData supplies the lesson list once the details arrive.
        playAdapter = new CourseDetailsAdapter(R.layout.item_course_details, null);
        mGatherRv.setAdapter(playAdapter);
        playAdapter.setOnItemClickListener(this);
        // The list does not take focus from touch, and requestFocus then asks for initial focus on
        // it.
        mGatherRv.setFocusableInTouchMode(false);
        mGatherRv.requestFocus();
    }

    private void intiVideo() {
        // Read again on each call, so the current personalization setting decides whether playback
        // starts as video or audio.
        curPlayMode = PersonalizationManager.getInstance().isDefaultPlayVideo() ? 1 : 0;
        switchPlayMode();
        // Cleared so that the first playing state of this lesson sends playTrainRequest.
        isRequest = false;
        CourseListBean.RecordsBean.VoListBean item = getCurPlayData();
        // isAuto true makes getVideoSignUrl set up the player fresh and press start.
        requestVideoSign(item, true);
    }

    public void requestVideoSign(CourseListBean.RecordsBean.VoListBean item, boolean isAuto) {
        // The presenter answers through getVideoSignUrl with the same item and isAuto flag.
        presenter.getVideoSign(item, isAuto, currentDefinitionIndex);
    }

    public void switchPlayMode() {
        jzVideo.thumbCover.setVisibility(curPlayMode == 0 ? View.GONE : View.VISIBLE);
        // The description names the mode a tap would switch to: the audio hint in video mode, the
        // video hint otherwise.
        jzVideo.audioSwitchIm.setContentDescription(curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
        jzVideo.audioSwitchIm.setImageResource(
                curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
    }

    /**
     * 下一集
     */
    public CourseListBean.RecordsBean.VoListBean getNextPartUrl() {
        isRequest = false;
        // Wraps to the first lesson past the end. Example: with 3 lessons, index 2 becomes 0. No
        // sign request is made here; the caller uses the returned item.
        curPositon++;
        List<CourseListBean.RecordsBean.VoListBean> data = playAdapter.getData();
        if (curPositon >= data.size())
            curPositon = 0;
        changeState();
        return getCurPlayData();
    }

    public CourseListBean.RecordsBean.VoListBean getCurPlayData() {
        // Reads the adapter's list, which setData filled with the same list videoDetail holds.
        return playAdapter.getData().get(curPositon);
    }

    public String getSignVideoUrl(String url) {
        String videoUrl = url;
        try {
            // Presigns the object key in the bucket for 1800 seconds. On a ClientException the
            // stack trace is printed and the unsigned input is returned.
            videoUrl = ((CjrApp) CjrApp.getContext()).getOss().presignConstrainedObjectURL("private-program", url, 1800);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return videoUrl;
    }

    @OnClick({R.id.back_im, R.id.speed_tv, R.id.definition_tv_1, R.id.select_gather_tv, R.id.like_num_tv, R.id.favorite_num_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_im: //返回
                finish();
                break;
            case R.id.definition_tv_1://清晰度
                DefinitionBottomSheetDialog definitionBottomSheetDialog = new DefinitionBottomSheetDialog();
                definitionBottomSheetDialog.setCurrentDefinitionIndex(currentDefinitionIndex);
                definitionBottomSheetDialog.setOnDefinitionListener(index -> {
                    // Picking the definition already in use does nothing, so no new URL is
                    // requested.
                    if (currentDefinitionIndex == index) {
                        return;
                    }
                    currentDefinitionIndex = index;
                    mDefinitionTv.setText(jzVideo.getDefinitionFromIndex(index));
                    // isAuto false makes getVideoSignUrl swap the source through changeUrl at the
                    // current play position instead of restarting.
                    requestVideoSign(getCurPlayData(), false);
                });
                definitionBottomSheetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.speed_tv: //倍速
                SpeedBottomSheetDialog speedBottomSheetDialog = new SpeedBottomSheetDialog();
                speedBottomSheetDialog.setCurrentSpeedIndex(currentSpeedIndex);
                speedBottomSheetDialog.setOnSpeedListener(index -> {
                    currentSpeedIndex = index;
                    // Before the player has been created, the speed is only stored on the view.
                    // Once it exists, the media manager also gets the new rate, but only while it
                    // is playing.
                    if (!jzVideo.isPlay) {
                        jzVideo.setSpeed(currentSpeedIndex);
                    } else {
                        //已经创建播放器时
                        if (JZMediaManager.isPlaying()) {
                            JZMediaManager.setSpeed(jzVideo.getSpeedFromIndex(currentSpeedIndex));
                        }
                        jzVideo.setSpeed(currentSpeedIndex);
                    }
                    mSpeedTv.setText(jzVideo.getSpeedFromIndex(currentSpeedIndex) + "X");
                    mSpeedTv.setContentDescription("当前倍速" + jzVideo.getSpeedFromIndex(currentSpeedIndex) + "倍点击设置");
                });
                speedBottomSheetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.select_gather_tv: //选集
                if (videoDetail != null) {
                    // AllEpisodeActivity reads a program: the lessons go as its episodes, numbered from 1.
                    JsonObject detail = new Gson().toJsonTree(videoDetail).getAsJsonObject();
                    JsonArray lessons = detail.getAsJsonArray("videoResourceVoList");
                    for (int i = 0; i < lessons.size(); i++)
                        lessons.get(i).getAsJsonObject().addProperty("episodes", String.valueOf(i + 1));
                    detail.add("programResourceVoList", lessons);
                    Bundle b = new Bundle();
                    b.putInt(VIDEO_POSITION, curPositon);
                    b.putSerializable("videoDetail", new Gson().fromJson(detail, MovieBean.programItemVoListBean.class));
                    startActivityForResult(AllEpisodeActivity.class, b, REQUEST_CODE);
                }
                break;
            case R.id.like_num_tv: //点赞
                // A logged-out user is sent to quick login and nothing is sent. Fast repeated taps
                // are dropped before the presenter is called.
                if (!SharePCach.loadBooleanCach("isLogin")) {
                    CjrApp.getInstance().getQuickLogin().login(this);
                    return;
                }
                if (FastClickUtil.isFastClick())
                    return;
                if (isLike)
                    presenter.escLike(isLikeParams());
                else
                    presenter.like(isLikeParams());
                break;
            case R.id.favorite_num_tv: //收藏
                // The reply comes back through collection(), which flips the local state.
                presenter.collection(programId, resourceId, "2");
                break;
        }
    }


    /**
     * Updates the stored index and the label only; the player's speed is left as it is.
     */
    public void setSpeedTv(int index) {
        currentSpeedIndex = index;
        mSpeedTv.setText(jzVideo.getSpeedFromIndex(index) + "X");
        mSpeedTv.setContentDescription("当前倍速" + jzVideo.getSpeedFromIndex(index) + "倍点击设置");
    }

    public void setDefinitionTv(int index) {
        currentDefinitionIndex = index;
        mDefinitionTv.setText(jzVideo.getDefinitionFromIndex(index));
    }

    public int getDefinitionIndex() {
        return currentDefinitionIndex;
    }

    @Override
    protected boolean enableEventBus() {
        // Registers the subscribers refreshCalendar and RefreshUserInfo.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lesson picked in AllEpisodeActivity plays as a playlist tap does; the current one goes on.
        if (requestCode == REQUEST_CODE && resultCode == AllEpisodeActivity.RESULT_CODE
                && playAdapter.getCurPosition() != data.getIntExtra(VIDEO_POSITION, 0)) {
            curPositon = data.getIntExtra(VIDEO_POSITION, 0);
            onClickStartPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Resumes playback that goOnPlayOnPause paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停时停止感应
        mSensorManager.unregisterListener(mSensorEventListener);
        //保存播放进度
        long time = jzVideo.getCurrentPositionWhenPlaying();
        // Saved on every pause under the current resourceId, whether or not background play is on.
        presenter.savePlayTime(time, programId, resourceId, "2");
        // With background play enabled, playback goes on after the activity leaves the foreground.
        // Otherwise saved progress is cleared and the player paused.
        if (!PersonalizationManager.getInstance().isBackgroundPlay()) {
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players and stops orientation events before the pending fullscreen callback
        // is dropped.
        Jzvd.releaseAllVideos();
        myOrientoinListener.disable();
        if (mAutoFullScreenHandler != null)
            mAutoFullScreenHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserInfo(RefreshUserInfoEvent event) {
        if (SharePCach.loadBooleanCach("isLogin"))
            presenter.isLike(isLikeParams());
    }

    @Override
    public void isLike(boolean isLike) {
        // Sets the icon, colour and description only; the count text is left unchanged.
        this.isLike = isLike;
        Drawable drawable;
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
    }


    @Override
    public void like() {
        isLike = true;
        // setLikeNum reads isLike, so the flag must be set first for the count to go up.
        setLikeNum();
        EventBus.getDefault().post(new LikeNumEvent());
        mLikeNumTv.setContentDescription("取消点赞");
    }

    @Override
    public void escLike() {
        isLike = false;
        setLikeNum();
        EventBus.getDefault().post(new LikeNumEvent());
        mLikeNumTv.setContentDescription("点赞");
    }

    @Override
    public void collection() {
        // An empty count returns early, and then the collected flag is not flipped either.
        if (TextUtils.isEmpty(videoDetail.getCollectionCount()))
            return;
        int collectionCount = Integer.parseInt(videoDetail.getCollectionCount());
        if (videoDetail.isCollection()) {
            collectionCount--;
            videoDetail.setCollection(false);
        } else {
            collectionCount++;
            videoDetail.setCollection(true);
        }
        // Keeps the count from going negative. Example: "0" while marked collected would give -1
        // and is shown as 0.
        collectionCount = Math.max(0, collectionCount);
        videoDetail.setCollectionCount(collectionCount + "");
        mFavoriteTv.setText(collectionCount + "");
        changeFavoriteUI();
    }

    @Override
    public void startPlay() {
        //增加播放量
        List<CourseListBean.RecordsBean.VoListBean> data = videoDetail.getVideoResourceVoList();
        if (data != null && data.size() > 0) {
            // An empty play count is treated as 0. Example: "41" is shown as 42 and written back,
            // so changeState shows 42 when the user returns to this lesson.
            String playCount = data.get(curPositon).getPlayNum();
            int intPlayCount = 0;
            if (!TextUtils.isEmpty(playCount)) {
                intPlayCount = Integer.parseInt(playCount);
            }
            mPlayNumTv.setText("播放次数：" + (intPlayCount + 1));
            data.get(curPositon).setPlayNum(String.valueOf(intPlayCount + 1));
        }
        EventBus.getDefault().post(new LikeNumEvent());
        //5秒进入全屏
        if (jzVideo.currentScreen == 0) {
            if (mAutoFullScreenHandler == null && curPlayMode == 0) {
                mAutoFullScreenHandler = new Handler();
                mAutoFullScreenHandler.postDelayed(() -> {
                    // After 5000 ms the player goes fullscreen unless the screen is already
                    // landscape.
                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                        jzVideo.startWindowFullscreen();
                }, 5000);
            }
        }
    }

    public void setLikeNum() {
        List<CourseListBean.RecordsBean.VoListBean> data = playAdapter.getData();
        // Example: "12" becomes 13 when liked. Unliking "0" leaves 0, because the count only
        // decreases above zero. The result is written back to the lesson bean.
        int likeNum = Integer.parseInt(data.get(curPositon).getLikeNum());
        Drawable drawable;
        if (isLike) {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_like);
            mLikeNumTv.setTextColor(getResources().getColor(R.color.color_32B648));
            likeNum = likeNum + 1;
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_movie_unlike);
            mLikeNumTv.setTextColor(getResources().getColor(R.color.color_666666));
            if (likeNum > 0)
                likeNum = likeNum - 1;
        }
        mLikeNumTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mLikeNumTv.setText(StringUtils.getLikeNum(String.valueOf(likeNum)));
        data.get(curPositon).setLikeNum(String.valueOf(likeNum));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps and taps on the row already playing are ignored.
        if (FastClickUtil.isFastClick()) return;
        if (playAdapter.getCurPosition() != position) {
            curPositon = position;
            onClickStartPlay();
        }
    }

    private void onClickStartPlay() {
        isRequest = false;
        changeState();
        CourseListBean.RecordsBean.VoListBean item = getCurPlayData();
        // isAuto false: the new URL goes through changeUrl with the player's current position.
        requestVideoSign(item, false);
    }

    private void changeState() {
        CourseListBean.RecordsBean.VoListBean data = getCurPlayData();
        if (data != null) {
            // resourceId is updated before the like query below, so the query is for the new
            // lesson.
            playAdapter.setParams(true, curPositon);
            mLikeNumTv.setText(StringUtils.getLikeNum(data.getLikeNum()));
            mPlayNumTv.setText("播放次数：" + data.getPlayNum());
            resourceId = data.getId();
            jzVideo.thumbImageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(data.getPic(), jzVideo.thumbImageView);
            // The loading bar shown here makes getVideoSignUrl show its loading toast.
            jzVideo.loadingProgressBar.setVisibility(View.VISIBLE);
            if (SharePCach.loadBooleanCach("isLogin")) {
                presenter.isLike(isLikeParams());
            }
        }
    }

    /**
     * The shared request map: the current programId and resourceId with videoType 2, the same type
     * that collection and savePlayTime send as "2".
     */
    private Map<String, Object> isLikeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("programId", programId);
        params.put("resourceId", resourceId);
        params.put("videoType", 2);
        return params;
    }

    private void changeFavoriteUI() {
        Drawable drawable;
        // Reads videoDetail, so it must be assigned before setData and collection call this.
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
     * isRequest lets playTrainRequest fire once per item. It is reset only when a new item is
     * chosen (intiVideo, getNextPartUrl, onClickStartPlay), so pause and resume do not send it
     * again.
     */
    @Override
    public void onStatePlaying() {
        // Only the first playing state of each lesson sends the train request.
        if (!isRequest) {
            isRequest = true;
            presenter.playTrainRequest(isLikeParams());
        }
    }

    /**
     * Autoplays the next item. After the last one the index stays on it and nothing starts,
     * unlike getNextPartUrl, which wraps and returns the first item.
     */
    @Override
    public void onPlayComplete() {
        curPositon = curPositon + 1;
        if (curPositon < videoDetail.getVideoResourceVoList().size()) {
            onClickStartPlay();
        } else curPositon--;
    }

    @Override
    public void onLoadCourseDetailsSuccess(CourseListBean.RecordsBean detailsBean) {
        // The content is made visible before setData fills it.
        mContentLy.setVisibility(View.VISIBLE);
        videoDetail = detailsBean;
        setData(detailsBean);
    }

    @Override
    public void onLoadCourseDetailsFailed() {

    }

    @Override
    public void getVideoSignUrl(String url, CourseListBean.RecordsBean.VoListBean item, boolean isAuto) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // One definition keyed "1" carries the signed URL.
        map.put("1", url);
        JZDataSource jzDataSource = new JZDataSource(map, item.getName(), item.getId());
        jzDataSource.headerMap.put("Referer", "http://media.example");
        if (isAuto) {
            // Screen 0 means normal screen; clicking the start button starts playback without
            // waiting for the user.
            jzVideo.setUp(jzDataSource, 0);
            jzVideo.mStartButton.performClick();
        } else {
            long currentPositionWhenPlaying = jzVideo.getCurrentPositionWhenPlaying();
            jzVideo.changeUrl(jzDataSource, currentPositionWhenPlaying);
        }
        //加载中
        if (jzVideo.loadingProgressBar.getVisibility() == View.VISIBLE) {
            showToast("视频加载中");
        }
    }

    /**
     * Leaves player fullscreen when the device is turned back upright. init enables it only when
     * system auto-rotate is on, and onDestroy disables it.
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
            //得到当前activity的oritation
            int oritation = getResources().getConfiguration().orientation;
            // Rotation within 45 degrees of upright, that is 0 to 44 or above 315. The lower bound
            // excludes -1, which OrientationEventListener reports when the orientation is unknown.
            if (((rotation >= 0) && (rotation < 45)) || (rotation > 315)) {
                // Only acts while the activity is not already portrait; Jzvd.backPress then leaves
                // fullscreen.
                if (oritation != Configuration.ORIENTATION_PORTRAIT) {
                    //切竖屏
                    if (rotation != 9) {
                        Jzvd.backPress();
                    }
                }
            }
        }
    }
}
