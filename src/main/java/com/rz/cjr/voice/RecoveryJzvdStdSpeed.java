/*
 * A custom video player view built on JzvdStd that adds a five-step playback-speed picker, a
 * two-step definition picker and an audio/video mode toggle, and reports watch progress. setRecord
 * supplies the program id, start time and cover URL that later callbacks read. setUp restores the
 * speed index kept in the data source's objects array and labels the speed button. onPrepared
 * seeks to the larger of the passed-in and locally cached progress, and onStatePlaying applies the
 * stored speed. onProgress tracks the position and stops playback at a free-time limit when the
 * cached "user_approval" flag is false, while onCompletion sends the final position to the server
 * and posts it on EventBus. Definition and mode changes are handed to the hosting RecoveryActivity
 * or SeeHistoryActivity through requestVideoSign.
 */
package com.rz.cjr.voice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.event.RecoveryEvent;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.activity.SeeHistoryActivity;
import com.rz.cjr.service.activity.RecoveryActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecoveryJzvdStdSpeed extends JzvdStd {

    /**
     * Mode flag, 1 when the default-play-video preference is on and 0 otherwise. In full screen, 1
     * shows thumbCover and 0 hides it. It is flipped by the audio switch button and passed to
     * requestVideoSign.
     */
    private int curPlayMode;
    TextView tvSpeed;
    private LinearLayout mSpeedLy;
    /**
     * Index 0..4 into the speed table of getSpeedFromIndex, where 1 means 1x. It is mirrored in
     * jzDataSource.objects[0] so that setUp and onStatePlaying can restore it.
     */
    int currentSpeedIndex = 1;
    /**
     * Speed option views, in the same order as the speed indexes, so position i is highlighted
     * when currentSpeedIndex == i.
     */
    private List<TextView> textViews;
    private String mCoverUrl;
    public ImageView thumbCover;
    public ImageView audioSwitchIm;
    // 播放时间
    private String playTime = "0";
    // 课程id
    private String programId;
    /**
     * Last reported playback position in ms, returned by getPosition and sent in onCompletion. It
     * is reset to 0 when playback reaches the end.
     */
    private long currentPosition = 0L;
    // 清晰度
    private TextView definitionTv;
    private LinearLayout definitionLy;
    /**
     * 0 is high definition and 1 is standard. The default of 1 matches the "标清" label set in init.
     */
    private int currentDefinitionIndex = 1;
    private List<TextView> definitionTextViews;
    /**
     * Makes sure the host activity's setRecord is called only on the first onPrepared of this
     * view.
     */
    private boolean mSetRecord = false;

    public RecoveryJzvdStdSpeed(Context context) {
        super(context);
    }

    public RecoveryJzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * playTime must be a decimal string of milliseconds or empty, because onPrepared passes it to
     * Long.parseLong.
     */
    public void setRecord(String programId, String playTime, String mCoverUrl) {
        this.programId = programId;
        this.playTime = playTime;
        this.mCoverUrl = mCoverUrl;
    }

    public long getPosition() {
        return currentPosition;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // A position equal to the seek bar's max is stored as 0, so a finished video is reported
        // as starting over.
        if (bottomSeekProgress.getMax() == position) {
            currentPosition = 0;
        } else {
            currentPosition = position;
        }
        // 审核通过内容或试听时间
        if (!SharePCach.loadBooleanCach("user_approval")) {
            // Elapsed ms are turned into whole seconds by integer division, so 65,500 ms counts as
            // 65. At the limit, playback is rewound to 0 and any pending manual seek is cleared.
            // The start button is then clicked to stop playback and the dialog is shown. The check
            // runs on every progress callback.
            if (getCurrentPositionWhenPlaying()/1000 >= Constants.VIDEO_FREE_TIME) {
                JZMediaManager.seekTo(0);
                seekToManulPosition = -1;
                resetProgressAndTime();
                mStartButton.performClick();
                showApprovalDialog();
            }
        }
    }

    /**
     * A non-cancelable notice whose confirm handler does nothing.
     */
    private void showApprovalDialog() {
        new IosAlertDialog(getContext())
                .builder()
                .setGone()
                .setTitle("提示")
                .setMsg("当前账号审核未通过").setCancelable(false)
                .setPositiveButton("确认", v -> {

                }).show();
    }

    @Override
    public void init(Context context) {
        // super.init runs first so that the views looked up here exist in the inflated layout.
        super.init(context);
        tvSpeed = findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        thumbCover = findViewById(R.id.thumb_cover);
        audioSwitchIm = findViewById(R.id.audio_switch_im);
        audioSwitchIm.setOnClickListener(this);
        mSpeedLy = findViewById(R.id.speed_ly);
        definitionTv = findViewById(R.id.tv_definition);
        definitionTv.setVisibility(View.VISIBLE); // 显示清晰度入口
        definitionTv.setText("标清");
        definitionTv.setOnClickListener(this);
        definitionTextViews = new ArrayList<>();
        definitionLy = findViewById(R.id.definition_ly);
        textViews = new ArrayList<>();
        TextView extraSmallSpeedTv = findViewById(R.id.extra_small_speed_tv);
        TextView smallSpeedTv = findViewById(R.id.small_speed_tv);
        TextView normalSpeedTv = findViewById(R.id.normal_speed_tv);
        TextView middleSpeedTv = findViewById(R.id.middle_speed_tv);
        TextView bigSpeedTv = findViewById(R.id.big_speed_tv);
        extraSmallSpeedTv.setOnClickListener(this);
        smallSpeedTv.setOnClickListener(this);
        normalSpeedTv.setOnClickListener(this);
        middleSpeedTv.setOnClickListener(this);
        bigSpeedTv.setOnClickListener(this);
        // Adding order fixes the index mapping: extra small is 0, small 1, normal 2, middle 3 and
        // big 4. The same indexes are used in onClick and changUi.
        textViews.add(extraSmallSpeedTv);
        textViews.add(smallSpeedTv);
        textViews.add(normalSpeedTv);
        textViews.add(middleSpeedTv);
        textViews.add(bigSpeedTv);
        tvSpeed.setOnClickListener(this);
        // The start button and its layout are taken out of focus traversal and accessibility.
        startButton.setFocusable(false);
        startButton.setFocusableInTouchMode(false);
        startButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout startLayout = findViewById(R.id.start_layout);
        startLayout.setFocusable(false);
        startLayout.setFocusableInTouchMode(false);
        startLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // 清晰度选择
        TextView highDefinition = findViewById(R.id.high_definition);
        highDefinition.setOnClickListener(this);
        TextView standardDefinition = findViewById(R.id.standard_definition);
        standardDefinition.setOnClickListener(this);
        // High definition is index 0 and standard is index 1, matching getDefinitionFromIndex.
        definitionTextViews.add(highDefinition);
        definitionTextViews.add(standardDefinition);
        changDefinitionUi();
        // 是否允许运营商网络自动播放
        if(PersonalizationManager.getInstance().isOperatorNetworkAutoPlay()){
            WIFI_TIP_DIALOG_SHOWED = true;
        }else{
            WIFI_TIP_DIALOG_SHOWED = false;
        }
        // 默认播放视频或音频
        curPlayMode = PersonalizationManager.getInstance().isDefaultPlayVideo() ? 1 : 0;
        // Icon and content description are both chosen from curPlayMode, with the same pairing the
        // audio toggle uses in onClick.
        audioSwitchIm.setImageResource(curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
        audioSwitchIm.setContentDescription(curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        //底栏和顶栏弹出来
        if (jzDataSource.objects != null) {
            // Re-reads the speed index each time playback starts, so a speed picked while paused
            // is applied here. If objects is null, the field keeps its value.
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Only an exact match of duration and current position resets the reported position. The
        // position is saved with videoType "3" and then broadcast as a RecoveryEvent.
        if (getDuration() == getCurrentPositionWhenPlaying()) currentPosition = 0;
        savePlayTime(currentPosition, programId, "3");
        EventBus.getDefault().post(new RecoveryEvent(currentPosition));
    }

    @Override
    public void onPrepared() {
        if (!mSetRecord) {
            // The host activity is told before super.onPrepared runs.
            if (getContext() instanceof RecoveryActivity) {
                ((RecoveryActivity) getContext()).setRecord();
            } else if (getContext() instanceof SeeHistoryActivity) {
                ((SeeHistoryActivity) getContext()).setRecord();
            }
            mSetRecord = true;
        }
        super.onPrepared();
        // Example: a server playTime of "120000" and a cached value of 90000 seek to 120000.
        // Clearing playTime and the cached record means later onPrepared calls skip this seek.
        if (!TextUtils.isEmpty(playTime) && SharePCach.loadBooleanCach("isLogin")) {
            // 传入的进度
            long serverProgress = Long.parseLong(playTime);
            // 本地记录的进度
            long cachedProgress = JZUtils.getRecrodProgress(getContext(), programId);
            long finalProgress;
            if (cachedProgress > serverProgress) {
                finalProgress = cachedProgress;
            } else {
                finalProgress = serverProgress;
            }
            JZMediaManager.seekTo(finalProgress);
            playTime = "";
            JZUtils.clearSavedProgress(getContext(), programId);
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // 仅全屏时显示标题和封面
        if (currentScreen == SCREEN_FULLSCREEN) {
            titleTextView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(mCoverUrl, thumbCover);
            thumbCover.setVisibility(curPlayMode == 0 ? View.GONE : View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
        }
        if (currentScreen == SCREEN_FULLSCREEN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //全屏并且系统不低于23才能调节速度
            tvSpeed.setVisibility(View.VISIBLE);
        } else {
            tvSpeed.setVisibility(View.GONE);
        }
        // With no stored speed, index 1 (1x) is stored. Index 1 shows the plain "倍速" label; any
        // other index shows the float, e.g. index 4 gives "2.0X" and index 0 gives "0.75X".
        if (jzDataSource.objects == null) {
            // The index is stored as a boxed Integer, because every reader casts objects[0] back
            // with (int).
            jzDataSource.objects = new Object[]{1};
            currentSpeedIndex = 1;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        if (currentSpeedIndex == 1) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
    }


    /**
     * Shows the loading spinner, switches the source at the given position, and then zeroes both
     * progress bars when they exist.
     */
    public void changeUrlAndPosition(JZDataSource jzDataSource, long position) {
        loadingProgressBar.setVisibility(View.VISIBLE);
        changeUrl(jzDataSource, position);
        if ((bottomProgressBar != null && bottomSeekProgress != null)) {
            // 重置进度条为0
            bottomProgressBar.setProgress(0);
            bottomSeekProgress.setProgress(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The inherited handler runs first. Any click then closes an open speed panel; a tv_speed
        // click reopens it immediately below.
        super.onClick(v);
        if (mSpeedLy.getVisibility() == VISIBLE) {
            mSpeedLy.setVisibility(GONE);
        }
        if (v.getId() == R.id.tv_speed) {
            mSpeedLy.setVisibility(VISIBLE);
            changUi();
        } else if (v.getId() == R.id.extra_small_speed_tv) {
            currentSpeedIndex = 0;
            setSpeed();
        } else if (v.getId() == R.id.small_speed_tv) {
            currentSpeedIndex = 1;
            setSpeed();
        } else if (v.getId() == R.id.normal_speed_tv) {
            currentSpeedIndex = 2;
            setSpeed();
        } else if (v.getId() == R.id.middle_speed_tv) {
            currentSpeedIndex = 3;
            setSpeed();
        } else if (v.getId() == R.id.big_speed_tv) {
            currentSpeedIndex = 4;
            setSpeed();
        } else if (v == definitionTv) {
            mSpeedLy.setVisibility(GONE);
            definitionLy.setVisibility(VISIBLE);
            changDefinitionUi();
        } else if (v.getId() == R.id.high_definition) {
            // Picking the definition already in use only closes the panel, without a new request.
            if (currentDefinitionIndex != 0) {
                currentDefinitionIndex = 0;
                setDefinition();
            }
            definitionLy.setVisibility(GONE);
        } else if (v.getId() == R.id.standard_definition) {
            if (currentDefinitionIndex != 1) {
                currentDefinitionIndex = 1;
                setDefinition();
            }
            definitionLy.setVisibility(GONE);
        } else if (v.getId() == R.id.audio_switch_im) {
            // 切换音频或视频播放
            if (curPlayMode == 0) {
                thumbCover.setVisibility(View.VISIBLE);
                curPlayMode = 1;
            } else {
                thumbCover.setVisibility(View.GONE);
                curPlayMode = 0;

            }
            audioSwitchIm.setContentDescription(curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
            audioSwitchIm.setImageResource(curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
            if (getContext() instanceof RecoveryActivity) {
                ((RecoveryActivity) getContext()).requestVideoSign(currentDefinitionIndex, curPlayMode);
            } else if (getContext() instanceof SeeHistoryActivity) {
                ((SeeHistoryActivity) getContext()).requestVideoSign(currentDefinitionIndex, curPlayMode);
            }
        }
    }

    /**
     * Colors the option at currentSpeedIndex with color_37BD4D and all others white.
     */
    private void changUi() {
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            if (currentSpeedIndex == i) {
                textView.setTextColor(getResources().getColor(R.color.color_37BD4D));
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Same highlighting as changUi, for the definition options.
     */
    private void changDefinitionUi() {
        for (int i = 0; i < definitionTextViews.size(); i++) {
            TextView textView = definitionTextViews.get(i);
            if (currentDefinitionIndex == i) {
                textView.setTextColor(getResources().getColor(R.color.color_37BD4D));
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    private void setSpeed() {
        // The speed is applied directly only while playing. Otherwise onStatePlaying applies it
        // later from objects[0].
        if (JZMediaManager.isPlaying()) {
            JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        }
        // Unlike setUp, this always shows the number, so index 1 gives "1.0X" and index 2 gives
        // "1.25X".
        tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        if (jzDataSource.objects == null) {
            // When no array exists, one is created; its first slot is overwritten by the current
            // index on the next line.
            jzDataSource.objects = new Object[]{2};
        }
        jzDataSource.objects[0] = currentSpeedIndex;
        mSpeedLy.setVisibility(GONE);
        changUi();
    }

    /**
     * Updates the label, closes the panel and re-highlights, then asks the host to request the
     * video again for the new definition.
     */
    private void setDefinition() {
        definitionTv.setText(getDefinitionFromIndex(currentDefinitionIndex));
        definitionLy.setVisibility(GONE);
        changDefinitionUi();
        if (getContext() instanceof RecoveryActivity) {
            ((RecoveryActivity) getContext()).requestVideoSign(currentDefinitionIndex, curPlayMode);
        } else if (getContext() instanceof SeeHistoryActivity) {
            ((SeeHistoryActivity) getContext()).requestVideoSign(currentDefinitionIndex, curPlayMode);
        }
    }

    /**
     * 记录播放时间
     *
     * @param playTime
     * @param programId
     * @param videoType
     */
    public void savePlayTime(long playTime, String programId, String videoType) {
        // Nothing is sent when the cached "isLogin" flag is false. The request runs on the io
        // scheduler, and all four observer callbacks are empty, so the response is not read.
        if (!SharePCach.loadBooleanCach("isLogin")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("playTime", playTime);
        map.put("programId", programId);
        map.put("videoType", videoType);
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .updateWatchHistory(map)
                .subscribeOn(Schedulers.io())// 在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())// UI 线程处理返回接口
                .subscribe(new Observer<BaseResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 清晰度转换
     *
     * @param index
     */
    public String getDefinitionFromIndex(int index) {
        String definition = "";
        // Index 0 gives high definition; any other index gives standard.
        if (index == 0) {
            definition = "高清";
        } else {
            definition = "标清";
        }
        return definition;
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every id that init looks up.
        return R.layout.layout_std_speed;
    }


    public float getSpeedFromIndex(int speedIndex) {
        // Indexes 0..4 map to 0.75, 1, 1.25, 1.5 and 2. Any other index returns 0f.
        float speed = 0f;
        if (speedIndex == 0) {
            speed = 0.75f;
        } else if (speedIndex == 1) {
            speed = 1f;
        } else if (speedIndex == 2) {
            speed = 1.25f;
        } else if (speedIndex == 3) {
            speed = 1.5f;
        } else if (speedIndex == 4) {
            speed = 2f;
        }
        return speed;
    }

}
