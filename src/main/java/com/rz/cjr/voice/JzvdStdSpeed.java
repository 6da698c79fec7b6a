/*
 * Extends the JzvdStd player view with playback-speed and definition (high or standard) pickers,
 * an audio/video mode switch, screen casting and a free-preview limit for users who are not
 * approved. It must sit inside a VideoPlayActivity, which it reads and updates for play mode,
 * definition, speed and the current item. The chosen speed and definition travel with the data
 * source in jzDataSource.objects, with the speed index at position 0 and the definition index at
 * position 1. Changing definition or mode, or finishing an item in fullscreen, goes through
 * requestVideoSign, which fetches a signed URL and then either casts it or swaps the local source.
 * onStatePlaying reapplies the stored speed every time playback enters the playing state.
 */
package com.rz.cjr.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZTextureView;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.jalvonor.common_lib.base.BaseResponse;
import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.jalvonor.common_lib.base.utils.ImageLoaderUtils;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.jalvonor.common_lib.common.Constants;
import com.jalvonor.common_lib.weight.IosAlertDialog;
import com.rz.cjr.R;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.main.activity.LecastActivity;
import com.rz.cjr.manage.PersonalizationManager;
import com.rz.cjr.mine.activity.ModifyAccountActivity;
import com.rz.cjr.theater.activity.VideoPlayActivity;
import com.rz.cjr.theater.bean.MovieBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JzvdStdSpeed extends JzvdStd {

    /**
     * Toggles the activity's curPlayMode between 0 (video) and 1 (audio); the click is handled in
     * onClick.
     */
    public ImageView audioSwitchIm;
    /**
     * Set true in onStatePlaying; nothing in this class sets it back to false.
     */
    public boolean isPlay;
    TextView tvSpeed;
    /**
     * Index into getSpeedFromIndex, from 0 to 4; the default 1 means 1x.
     */
    int currentSpeedIndex = 1;
    private LinearLayout mSpeedLy;
    /**
     * Speed option views in order 0..4, so a view's list position equals the speed index that
     * changUi compares against.
     */
    private List<TextView> textViews;
    //标清和高清的下载地址
    private String currentUrl;

    /**
     * Taken from getContext() in init; any other host context fails that cast with a
     * ClassCastException.
     */
    private VideoPlayActivity mActivity;
    /**
     * The initial value is replaced by the activity's value in init, and by objects[1] in setUp
     * when the source already carries one.
     */
    private int currentDefinitionIndex =1; //0为高清，1为标清
    private TextView definitionTv;
    /**
     * Position 0 is the high option and position 1 is the standard option, matching
     * currentDefinitionIndex.
     */
    private List<TextView> definitionTextViews;
    private LinearLayout definitionLy;
    /**
     * Read only in requestVideoSign's success path; setDefinition, the audio switch and
     * simulateDefinitionOnclick set it.
     */
    private boolean mOnclickDefinition; // 是否是点击的分辨率，如果是点击的则播放起始点为当前播放点，否则为记录的播放点
    public ImageView thumbCover;
    private OnVideoPlayListenter videoPlayListenter;
    private TextView leCastTv;
    private ImageView leCastIv;
    /**
     * Set by the audio/video switch and consumed once by simulateDefinitionOnclick after casting
     * is stopped.
     */
    boolean lecastClickDefinition = false;

    public void setVideoPlayListenter(OnVideoPlayListenter videoPlayListenter) {
        this.videoPlayListenter = videoPlayListenter;
    }

    public JzvdStdSpeed(Context context) {
        this(context, null);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        tvSpeed = findViewById(R.id.tv_speed);
        mSpeedLy = findViewById(R.id.speed_ly);
        definitionTv = findViewById(R.id.tv_definition);
        definitionTv.setVisibility(VISIBLE);
        definitionLy = findViewById(R.id.definition_ly);
        thumbCover = findViewById(R.id.thumb_cover);
        audioSwitchIm = findViewById(R.id.audio_switch_im);
        audioSwitchIm.setOnClickListener(this);
        leCastIv = findViewById(R.id.le_cast);
        leCastTv = findViewById(R.id.tv_leboing);
        leCastIv.setOnClickListener(this);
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
        textViews.add(extraSmallSpeedTv);
        textViews.add(smallSpeedTv);
        textViews.add(normalSpeedTv);
        textViews.add(middleSpeedTv);
        textViews.add(bigSpeedTv);
        tvSpeed.setOnClickListener(this);
        definitionTv.setOnClickListener(this);
        definitionTextViews = new ArrayList<>();
        TextView highDefinitionTv = findViewById(R.id.high_definition);
        highDefinitionTv.setOnClickListener(this);
        TextView standardDefinitionTv = findViewById(R.id.standard_definition);
        standardDefinitionTv.setOnClickListener(this);
        definitionTextViews.add(highDefinitionTv);
        definitionTextViews.add(standardDefinitionTv);
        // The definition label and highlight start from the activity's stored choice, so it stays
        // the same across player instances.
        mActivity = (VideoPlayActivity) getContext();
        currentDefinitionIndex = mActivity.getDefinitionIndex();
        definitionTv.setText(getDefinitionFromIndex(currentDefinitionIndex));
        changDefinitionUi();

        // When the user allows auto-play on a mobile network, marking the tip as already shown
        // stops the base player from asking again.
        if (PersonalizationManager.getInstance().isOperatorNetworkAutoPlay()){
            WIFI_TIP_DIALOG_SHOWED = true;
        }else {
            WIFI_TIP_DIALOG_SHOWED = false;
        }
    }

    /**
     * Runs only while casting is active: it shows the close icon and label, pauses local playback
     * so that only the cast device plays, and lets the activity attach its casting listener.
     */
    public void updateLecastIv() {
        if (Constants.LECASTING){
            leCastIv.setImageResource(R.mipmap.lebo_close);
            leCastTv.setVisibility(View.VISIBLE);
            onEvent(3);
            Log.d("JZVD", "pauseVideo [" + this.hashCode() + "] ");
            JZMediaManager.pause();
            onStatePause();
            mActivity.setLeboLis();
        }
    }



    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if(!SharePCach.loadBooleanCach("user_approval")){
            if((getCurrentPositionWhenPlaying()/1000) >= Constants.VIDEO_FREE_TIME){
                JZMediaManager.seekTo(0);
                // Clears any pending manual seek target so it cannot move playback past the limit
                // after the rewind to 0.
                seekToManulPosition = -1;
                resetProgressAndTime();
                JZMediaManager.pause();
                onStatePause();
                mStartButton.setImageResource(R.drawable.icon_voice_play);
                mActivity.showApprovalDialog();
            }
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPlay = true;
        if (videoPlayListenter != null){
            videoPlayListenter.onStatePlaying();
        }
        if (jzDataSource.objects != null) {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }
        JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        bottomContainer.setVisibility(VISIBLE);

    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        MovieBean.programItemVoListBean.VoListBean curPlayData = mActivity.getCurPlayData();
        // 如果由外层指定 播放进度，则不获取进度记录
        if (!TextUtils.isEmpty(mActivity.mPlayTime)&& SharePCach.loadBooleanCach("isLogin")){
            // Long.parseLong throws NumberFormatException if mPlayTime is not numeric.
            long passedProgress = Long.parseLong(mActivity.mPlayTime);
            //根据时间记录判断
            long recrodProgress = JZUtils.getRecrodProgress(getContext(), curPlayData.getId());
            JZMediaManager.seekTo(recrodProgress>passedProgress?recrodProgress:passedProgress);
            // Clearing mPlayTime keeps later prepares, such as a definition change, from seeking
            // back to this position.
            mActivity.mPlayTime = "";
            // 清除进度记录
            JZUtils.clearSavedProgress(getContext(), curPlayData.getId());
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        loadingProgressBar.setVisibility(VISIBLE); // 自动播放下一集时显示加载图标
        // Only fullscreen loads the next item on completion.
        if (currentScreen == SCREEN_FULLSCREEN) {
            requestVideoSign(mActivity.getNextPartUrl());
        }
    }

    /**
     * Picks the audio URL in play mode 1, otherwise the standard or high URL by definition. It
     * gets that URL signed, then either casts it or swaps the local source. On failure the
     * current source is released and the player shows its error state.
     */
    private void requestVideoSign(MovieBean.programItemVoListBean.VoListBean curPlayData) {

        String keyWord;
        if (mActivity.curPlayMode == 1) {//默认标清 currentDefinitionIndex = 1
            keyWord = curPlayData.getAudioUrl();
        } else {
            keyWord = curPlayData.getStandardUrl();
            if (currentDefinitionIndex == 0) {
                keyWord = curPlayData.getUrl();
            }
        }
        Log.i("WPY","当前选择的地址-->"+keyWord);
        // The chosen unsigned URL goes out as keyWord; the response's result is the signed URL to
        // play.
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", keyWord);
        // The request runs on the IO scheduler and is observed on the main thread, because onNext
        // and onError change views and the player.
        RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getVideoSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        String data = baseResponse.getResult();
                        Log.i("WPY","签名之后的地址-->"+data);
                        //每次都记录当前签名后的地址，投屏时使用
                        currentUrl = data;
                        if (Constants.LECASTING){
                            // The first argument is true for video mode and false for audio mode.
                            mActivity.leboStartWithoutConnect(mActivity.curPlayMode != 1,data);
                        }else {
                            // One entry keyed "1" gives JZDataSource a single URL. A new source
                            // has no objects array, so setUp falls back to its defaults.
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            map.put("1", data);
                            JZDataSource jzDataSource = new JZDataSource(map,curPlayData.getName(),curPlayData.getId());
                            jzDataSource.headerMap.put("Referer", "http://video.example");//添加referer
                            // Starts from 0 unless a definition or mode click set
                            // mOnclickDefinition; then it resumes at the current position, so
                            // switching quality does not restart the item.
                            long currentPosition = 0;
                            if (mOnclickDefinition){
                                currentPosition = getCurrentPositionWhenPlaying();
                            }
                            changeUrlAndPosition(jzDataSource,currentPosition);
                            bottomProgressBar.setProgress(0);//解决切换清晰度seekbar跳动的问题
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides showing the error state, the media player is released so the old
                        // source stops.
                        onStateError();
                        JZMediaManager.instance().releaseMediaPlayer();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //同时设置进度条刷新
    public void changeUrlAndPosition(JZDataSource jzDataSource, long position) {
        // The spinner stays visible while the new source loads.
        loadingProgressBar.setVisibility(VISIBLE);
        changeUrl(jzDataSource, position);
        if (bottomProgressBar != null && bottomSeekProgress != null) {//修复在播放最后一秒，切换标清和高清，进度条跳动的问题
            bottomProgressBar.setProgress(0);
            bottomSeekProgress.setProgress(0);
        }
    }

    /**
     * In fullscreen the setup is done here instead of in super. It requests transient audio
     * focus, keeps the screen on and hands the source to the media manager.
     */
    @Override
    public void startVideo() {
        if (currentScreen == SCREEN_FULLSCREEN) {
            Log.d("JZVD", "startVideo [" + this.hashCode() + "] ");
            // Mirrors the base setup step by step: texture view, transient audio focus,
            // keep-screen-on flag, then the data source. onStatePreparing must come after the data
            // source is set.
            initTextureView();
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(jzDataSource);
            // Copies the list position so the media manager knows which item owns playback.
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
        } else {
            super.startVideo();
        }
    }

    /**
     * Fullscreen moves on to the next item. Only other modes notify
     * videoPlayListenter.onPlayComplete.
     */
    @Override
    public void onAutoCompletion() {
        if (currentScreen == SCREEN_FULLSCREEN)
            onStateAutoComplete();
        else {
            super.onAutoCompletion();
            if(videoPlayListenter != null)
                videoPlayListenter.onPlayComplete();
        }
        // Runs in both branches, so the finished item's full seek bar does not linger while the
        // next item loads.
        if (bottomSeekProgress != null){
            bottomSeekProgress.setProgress(0);
        }

    }

    /**
     * Called from setUp in fullscreen after the activity gives up focus. It makes every descendant
     * focusable and important for accessibility, except the texture, battery, time, surface
     * container, thumb and any nested JzvdStd, which the empty branch skips.
     */
    public void setFocusable() {
        // Focusable views
        List<View> allChildViews = getAllViews();
        //纹理、电量、时间、容器、封面及播放器本身不设置可访问
        for (int i=0 ;i<allChildViews.size();i++) {
            View view = allChildViews.get(i);
            if (view instanceof JZTextureView
                    ||view.getId() == cn.jzvd.R.id.battery_level
                    ||view.getId() == cn.jzvd.R.id.video_current_time
                    || view.getId() == cn.jzvd.R.id.surface_container
                    || view.getId() == cn.jzvd.R.id.thumb
                    || view instanceof JzvdStd) {
            }else {
                view.setFocusable(true);
                view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    private List<View> getAllViews(){
        return getAllChildViews(this);
    }

    /**
     * Walks depth-first and lists each child before its own children, and leaves out the root; a
     * view that is not a ViewGroup gives an empty list. For example, a root with child A that
     * holds B gives [A, B].
     */
    private  List<View> getAllChildViews(View view)
    {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup)
        {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++)
            {
                View viewChild = vp.getChildAt(i);

                allChildren.add(viewChild);
                // 再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    public void setCurrentUrl(String  currentUrl) {
        this.currentUrl = currentUrl;
    }
    @Override
    public void setUp(JZDataSource jzDataSource,int screen) {
        // super runs first because it sets currentScreen and jzDataSource, which everything below
        // reads. In fullscreen the cover image shows only in audio mode (curPlayMode not 0).
        super.setUp(jzDataSource, screen);
        if (currentScreen == SCREEN_FULLSCREEN) {
            titleTextView.setVisibility(VISIBLE);
            mActivity.setFocusable(false);
            setFocusable();
            ImageLoaderUtils.displayImage(mActivity.getCoverUrl(), thumbCover);
            thumbCover.setVisibility(mActivity.curPlayMode == 0 ? View.GONE : View.VISIBLE);
            audioSwitchIm.setImageResource(mActivity.curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
            audioSwitchIm.setContentDescription(mActivity.curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));


        } else {
            titleTextView.setVisibility(INVISIBLE);
        }
        // The speed button appears only in fullscreen on API 23 and later.
        if (currentScreen == SCREEN_FULLSCREEN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvSpeed.setVisibility(VISIBLE);
        } else {
            tvSpeed.setVisibility(GONE);
        }
        if (currentScreen == SCREEN_FULLSCREEN) {
            definitionTv.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);
        } else {
            // The small player keeps the top container but hides definition, battery and time,
            // back and title.
            definitionTv.setVisibility(GONE);
            topContainer.setVisibility(VISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            backButton.setVisibility(GONE);
            titleTextView.setVisibility(GONE);

        }
        // A fresh source gets speed index 1 (1x) and the current definition. A source that already
        // carries objects restores both indexes, so choices survive a screen change.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{1,currentDefinitionIndex};//设置默认播放速度,第二个参数是当前清晰度。
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
            currentDefinitionIndex = (int) jzDataSource.objects[1];
        }
        // For example, index 3 gives the label "1.5X".
        tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        //复写需要重新调用一下开启自动消失的timer才行
        startDismissControlViewTimer();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == definitionTv) {
            mSpeedLy.setVisibility(GONE);
            definitionLy.setVisibility(VISIBLE);
            changDefinitionUi();
        } else if (v.getId() == R.id.high_definition) {
            // Choosing the definition already in use only closes the panel and requests nothing.
            if (currentDefinitionIndex != 0) {
                currentDefinitionIndex = 0;
                setDefinition();
            }
            definitionLy.setVisibility(GONE);
        } else if (v.getId() == R.id.standard_definition) {
            if (currentDefinitionIndex != 1) {
                currentDefinitionIndex =1;
                setDefinition();
            }

            definitionLy.setVisibility(GONE);
        } else if (v.getId() == R.id.tv_speed) {
            definitionLy.setVisibility(GONE);
            mSpeedLy.setVisibility(VISIBLE);
            changUi();
        } else if (v.getId() == R.id.extra_small_speed_tv) {
            // Each speed option's index equals its position in textViews, which changUi relies on
            // for the highlight.
            currentSpeedIndex = 0;
            mSpeedLy.setVisibility(GONE);
            setSpeed();
        } else if (v.getId() == R.id.small_speed_tv) {
            currentSpeedIndex = 1;
            mSpeedLy.setVisibility(GONE);
            setSpeed();
        } else if (v.getId() == R.id.normal_speed_tv) {
            currentSpeedIndex = 2;
            mSpeedLy.setVisibility(GONE);
            setSpeed();
        } else if (v.getId() == R.id.middle_speed_tv) {
            currentSpeedIndex = 3;
            mSpeedLy.setVisibility(GONE);
            setSpeed();
        } else if (v.getId() == R.id.big_speed_tv) {
            currentSpeedIndex = 4;
            mSpeedLy.setVisibility(GONE);
            setSpeed();
        } else if (v.getId() == R.id.audio_switch_im){
            // Mode 1 is audio, which shows the cover over the video area; mode 0 is video.
            if (mActivity.curPlayMode == 0) {
                thumbCover.setVisibility(View.VISIBLE);
                mActivity.curPlayMode = 1;
            } else {
                thumbCover.setVisibility(View.GONE);
                mActivity.curPlayMode = 0;
            }
            // Both flags are set so the new source resumes at the current position, and so the
            // switch can be replayed after casting stops.
            mOnclickDefinition = true;
            lecastClickDefinition = true;
            // 音视频切换
            mActivity.switchPlayMode();
            audioSwitchIm.setContentDescription(mActivity.curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
            audioSwitchIm.setImageResource(mActivity.curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
            requestVideoSign(mActivity.getCurPlayData());
        } else if (v.getId() == R.id.le_cast) {
            // Unapproved users see the dialog and the cast action is dropped.
            if (showApprovalDialog()) return;
            if (Constants.LECASTING){
                // Stops the remote playback and resumes local playback, then replays any pending
                // audio/video switch in the activity and here.
                LelinkSourceSDK.getInstance().stopPlay();
                Constants.LECASTING = false;
                leCastIv.setImageResource(R.drawable.iccast);
                leCastTv.setVisibility(View.GONE);
                onEvent(4);
                JZMediaManager.start();
                onStatePlaying();

                mActivity.simulateDefinitionOnclick();
                simulateDefinitionOnclick();

            }else {
                // Starts casting with the latest signed URL and the local position, so the cast
                // device continues from there.
                LecastActivity.launch(getContext(),currentUrl,JZMediaManager.getCurrentPosition());
            }
        }
    }

    /**
     * 账号审核提示弹框，已审核通过时返回 false
     */
    public boolean showApprovalDialog() {
        // A missing state defaults to "2", so no stored state is handled like an unfilled
        // certificate number.
        String shareApproval = SharePCach.loadStringCach("user_approval_state","2");
        if ("1".equals(shareApproval)) return false;

        String title = "请完善残疾证号";
        // "0" shows the pending-review message; every other value except "1" shows the prompt to
        // complete the certificate number.
        if ("0".equals(shareApproval))
            title = "账号审核中，请等待审核结果";

        // The dialog cannot be cancelled. Confirming opens account editing for "2" and finishes
        // the activity in every other case.
        new IosAlertDialog(mActivity).builder().setGone().setTitle("提示").setMsg(title).setCancelable(false)
                .setPositiveButton("确认", view -> {
                    if ("2".equals(shareApproval)) {//去完善残疾证号
                        ModifyAccountActivity.launch(mActivity);
                    } else {
                        mActivity.finish();
                    }
                }).show();
        return true;
    }

    /**
     * Acts only once after an audio/video switch click and clears the flag first. In video mode it
     * stops there; in audio mode it signs the audio URL again so local playback resumes at the
     * current position.
     */
    public void simulateDefinitionOnclick() {
        if (!lecastClickDefinition) return;
        lecastClickDefinition = false;
        if (mActivity.curPlayMode == 0) return;
        mOnclickDefinition = true;
        audioSwitchIm.setContentDescription(mActivity.curPlayMode == 0 ? getResources().getString(R.string.switch_audio_hint) : getResources().getString(R.string.switch_video_hint));
        audioSwitchIm.setImageResource(mActivity.curPlayMode == 0 ? R.drawable.ic_play_audio : R.drawable.ic_play_audio_select);
        requestVideoSign(mActivity.getCurPlayData());
    }

    /**
     * Colours the option whose list position equals currentDefinitionIndex green and the others
     * white.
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

    /**
     * Updates the label, the activity and the highlight before signing the new URL, with
     * mOnclickDefinition set so playback resumes at the current position.
     */
    private void setDefinition() {
        mOnclickDefinition = true;
        definitionTv.setText(getDefinitionFromIndex(currentDefinitionIndex));
        mActivity.setDefinitionTv(currentDefinitionIndex);
        definitionLy.setVisibility(GONE);
        changDefinitionUi();
        requestVideoSign(mActivity.getCurPlayData());
    }

    /**
     * Colours the option whose list position equals currentSpeedIndex green and the others white.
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
     * When not playing, the speed is applied later by onStatePlaying from objects[0]. Storing the
     * index on the source keeps it across restarts.
     */
    private void setSpeed() {
        if (JZMediaManager.isPlaying()) {
            JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
        }
        tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        tvSpeed.setContentDescription("当前倍速" + getSpeedFromIndex(currentSpeedIndex) + "倍点击设置");
        // Creates the objects array if it is missing, so that index 0 can be written.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2, currentDefinitionIndex};//设置默认播放速度,第二个参数是当前清晰度。
        }
        jzDataSource.objects[0] = currentSpeedIndex;
        mActivity.setSpeedTv(currentSpeedIndex);
        mSpeedLy.setVisibility(GONE);
        changUi();
    }

    /**
     * Records the index without touching the UI or the player; it takes effect at the next
     * onStatePlaying.
     */
    public void setSpeed(int index) {
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2, currentDefinitionIndex};//设置默认播放速度,第二个参数是当前清晰度。
        }
        jzDataSource.objects[0] = index;
        currentSpeedIndex = index;
    }

    /**
     * Outside fullscreen, focus goes back to the activity, undoing the setFocusable(false) in
     * setUp.
     */
    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (currentScreen != SCREEN_FULLSCREEN) {
            mActivity.setFocusable(true);

        }
    }

    /**
     * 0 gives the high label; any other value gives the standard label.
     */
    public String getDefinitionFromIndex(int index) {
        if (index == 0) {
            return "高清";
        } else {
            return "标清";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_std_speed;
    }

    /**
     * Maps 0..4 to 0.75, 1, 1.25, 1.5 and 2; for example, index 2 gives 1.25. Any index outside
     * 0..4 gives 0.
     */
    public float getSpeedFromIndex(int index) {
        if (index == 0) {
            return 0.75f;
        } else if (index == 1) {
            return 1f;
        } else if (index == 2) {
            return 1.25f;
        } else if (index == 3) {
            return 1.5f;
        } else if (index == 4) {
            return 2f;
        }
        return 0;
    }
}
