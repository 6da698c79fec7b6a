/*
 * Plays a list of audio tracks for one program and keeps the controls, progress bar, like icon and
 * speed label in step with a shared AudioPlayer. loadData reads the program from the intent, hands
 * its track list to the player, registers this activity as the event listener and starts playback
 * at the passed index. Each track change arrives through onChange, which resets the bar and sends
 * like and play requests built by isLikeParams. Button clicks call the player directly, or call
 * the presenter, which answers through isLike, like and escLike. The progress bar and player
 * exchange positions in milliseconds.
 */
package com.rz.cjr.theater.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvonor.common_lib.base.activity.BaseMvpActivity;
import com.jalvonor.common_lib.base.utils.DateUtil;
import com.jalvonor.common_lib.base.utils.SharePCach;
import com.rz.cjr.R;
import com.rz.cjr.theater.bean.MovieBean;
import com.rz.cjr.theater.presenter.VideoPlayPresenter;
import com.rz.cjr.theater.view.VideoPlayView;
import com.rz.cjr.voice.AudioPlayer;
import com.rz.cjr.voice.OnPlayerEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频播放器
 */
public class AudioPlayActivity extends BaseMvpActivity<VideoPlayPresenter> implements OnPlayerEventListener, SeekBar.OnSeekBarChangeListener, VideoPlayView {

    @BindView(R.id.play_start)
    ImageView mPlayStart;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.play_name_ty)
    TextView mPlayNameTy;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.play_type_ty)
    TextView mPlayTypeTy;
    @BindView(R.id.like_im)
    ImageView mLikeIm;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while set, onPublish leaves
     * the bar alone so player updates do not pull the thumb from under the user's finger.
     */
    private boolean isDraggingProgress;
    /**
     * Progress value, in ms, last written to the current-time label; onProgressChanged redraws the
     * label only once the bar has moved at least 1000 away from it.
     */
    private int mLastProgress;
    /**
     * Track index from the intent, passed to playPause each time play() runs.
     */
    private int position;
    /**
     * Id of the current track, set in onChangeImpl and sent in every like, unlike and play
     * request.
     */
    private String resourceId;
    private String programId;
    private int videoType;
    private boolean isLike;
    /**
     * Playback rates cycled by multiplier(); curSpeed indexes this array and starts at 0, the 1f
     * entry.
     */
    private float[] speed = {1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f};
    private int curSpeed = 0;

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected VideoPlayPresenter initPresenter() {
        return new VideoPlayPresenter(context, this);
    }


    @Override
    protected void loadData() {
        position = getIntent().getIntExtra("position", 0);
        // The intent must carry videoDetail, since it is dereferenced at once.
        MovieBean.programItemVoListBean videoDetail = (MovieBean.programItemVoListBean) getIntent().getSerializableExtra("videoDetail");
        List<MovieBean.programItemVoListBean.VoListBean> musicList = videoDetail.getProgramResourceVoList();
        programId = videoDetail.getId();
        //初始化播放器
        AudioPlayer.get().init(this);
        AudioPlayer.get().setMusicList(musicList);
        AudioPlayer.get().setPlayerEventListener(this);
        play();

        // equals is called on getPid(), so the pid must not be null; values 231, 232 and 233
        // choose fixed labels and any other value shows the class name.
        if (videoDetail.getPid().equals("231")) {
            mPlayTypeTy.setText("旁白电影");
        } else if (videoDetail.getPid().equals("232")) {
            mPlayTypeTy.setText("旁白电视剧");
        } else if (videoDetail.getPid().equals("233")) {
            mPlayTypeTy.setText("旁白综艺");
        } else {
            mPlayTypeTy.setText(videoDetail.getClassName());
        }


    }


    @Override
    protected void init() {
        setStatus();
        mSbProgress.setOnSeekBarChangeListener(this);
    }

    /**
     * Shared request body for the like query, like, unlike and play requests; videoType is always
     * sent as 1, and resourceId holds whichever track onChangeImpl last stored.
     */
    private Map<String, Object> isLikeParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("programId", programId);
        map.put("resourceId", resourceId);
        map.put("videoType", 1);
        return map;
    }


    @Override
    public void onLoadVideoDetailSuccess(MovieBean.programItemVoListBean beans) {

    }

    @Override
    public void onLoadVideoDetailFailed() {

    }

    @Override
    public void getVideoSignUrl(String url, MovieBean.programItemVoListBean.VoListBean item, boolean isStart) {

    }

    @Override
    public void startPlay() {

    }

    @Override
    public void isLike(boolean isLike) {
        // Keeps the flag in step with the icon, because the like button chooses between like and
        // unlike from this flag.
        this.isLike = isLike;
        if (isLike) {
            mLikeIm.setImageResource(R.mipmap.icon_audio_like_select);
        } else {
            mLikeIm.setImageResource(R.mipmap.icon_audio_like);
        }
    }

    @Override
    public void like() {
        isLike = true;
        mLikeIm.setImageResource(R.mipmap.icon_audio_like_select);
    }

    @Override
    public void escLike() {
        isLike = false;
        mLikeIm.setImageResource(R.mipmap.icon_audio_like);
    }

    @Override
    public void collection() {

    }

    @OnClick({R.id.like_fy, R.id.play_start, R.id.play_next, R.id.play_prev, R.id.play_speed, R.id.play_speed_cut, R.id.linear_back, R.id.speed_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_fy:
                // isLike itself is not changed here; it only changes when the presenter answers
                // through like() or escLike().
                if (isLike) {
                    presenter.escLike(isLikeParams());
                } else {
                    presenter.like(isLikeParams());
                }
                break;
            case R.id.play_start:
                play();
                break;
            case R.id.play_next:
                // Both skip buttons reset the speed index and label before switching tracks.
                initialVelocity();
                next();
                break;
            case R.id.play_prev:
                initialVelocity();
                prev();
                break;
            case R.id.play_speed:
                speed();
                break;
            case R.id.play_speed_cut:
                speedCut();
                break;
            case R.id.linear_back:
                finish();
                break;
            case R.id.speed_tv:
                // The rate only changes while audio is playing; taps on the label at other times
                // do nothing.
                if (AudioPlayer.get().isPlaying()) {
                    multiplier();
                }
                break;
            default:
                break;
        }
    }

    private void onChangeImpl(MovieBean.programItemVoListBean.VoListBean music) {
        if (music == null)
            return;
        // resourceId must be updated before isLikeParams is built, so the requests below refer to
        // the new track.
        resourceId = music.getId();
        // The like state is only queried when the cached login flag is true; playRequest is sent
        // either way.
        if (SharePCach.loadBooleanCach("isLogin")) {
            presenter.isLike(isLikeParams());
        }
        presenter.playRequest(isLikeParams());
        mPlayNameTy.setText(music.getName());
        mSbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        mSbProgress.setSecondaryProgress(0);
        String time = music.getTime();
        // time is in seconds and the bar counts ms: "90" gives a max of 90000. When it is empty,
        // the max and total label keep the previous track's values, and a non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(time)) {
            mSbProgress.setMax(Integer.parseInt(time) * 1000);
            mTvTotalTime.setText(formatTime(Long.parseLong(music.getTime()) * 1000));
        }
        mLastProgress = 0;
        mTvCurrentTime.setText("00:00");
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            mPlayStart.setSelected(true);
        } else {
            mPlayStart.setSelected(false);
        }
    }

    //播放
    private void play() {
        AudioPlayer.get().playPause(position);
    }

    //下一首
    private void next() {
        AudioPlayer.get().next();
    }

    //上一首
    private void prev() {
        AudioPlayer.get().prev();
    }

    //快进
    private void speed() {
        AudioPlayer.get().forWard();
    }

    //快退
    private void speedCut() {
        AudioPlayer.get().backWard();
    }

    /**
     * 倍速
     */
    private void multiplier() {
        // Pre-increment, then wrap: from index 5 the increment reaches 6, which equals
        // speed.length, so the index returns to 0 and the rate to 1f.
        if (++curSpeed >= speed.length) {
            curSpeed = 0;
        }
        AudioPlayer.get().speed(speed[curSpeed]);
        mSpeedTv.setText(speed[curSpeed] + "X");
        // nextSpeed is the rate the next tap will pick, used in the spoken description. It wraps the
        // same way curSpeed does.
        int nextSpeed = (curSpeed + 1 < speed.length) ? curSpeed + 1 : 0;
        mSpeedTv.setContentDescription("当前倍速" + speed[curSpeed] + "倍点击设置" + speed[nextSpeed] + "倍");

    }

    /**
     * Resets only the index and the label to the 1f entry, so the next tap on speed_tv selects
     * 1.2f.
     */
    private void initialVelocity() {
        curSpeed = 0;
        mSpeedTv.setText(speed[curSpeed] + "X");
    }

    @Override
    public void onChange(MovieBean.programItemVoListBean.VoListBean audio) {
        onChangeImpl(audio);
    }

    @Override
    public void onPlayerStart() {
        mPlayStart.setSelected(true);
        mPlayStart.setContentDescription("点击暂停");
    }

    @Override
    public void onPlayerPause() {
        mPlayStart.setSelected(false);
        mPlayStart.setContentDescription("点击播放");
    }

    @Override
    public void onPublish(int progress) {
        // The null check covers callbacks that arrive after the view bindings are cleared.
        if (!isDraggingProgress && mSbProgress != null) {
            mSbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // 缓冲的进度
        try {
            // percent is scaled to the bar's ms range: a max of 90000 and 40 percent give a
            // secondary progress of 36000.
            mSbProgress.setSecondaryProgress(mSbProgress.getMax() * percent / 100);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    @Override
    public void onPlayerComplete() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mSbProgress) {
            // Limits label redraws to steps of at least one second: from mLastProgress 0, progress
            // 999 leaves the label unchanged and 1000 redraws it.
            if (Math.abs(progress - mLastProgress) >= 1000L) {
                mTvCurrentTime.setText(formatTime(progress));
                mLastProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == mSbProgress) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == mSbProgress) {
            isDraggingProgress = false;
            // Seeking only happens when the player is playing or paused; in any other state the
            // thumb snaps back to 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                AudioPlayer.get().seekTo(seekBar.getProgress());
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever this screen leaves the foreground, not only when it is
        // destroyed.
        AudioPlayer.get().stopPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player outlives this screen, so it no longer reports to it.
        AudioPlayer.get().setPlayerEventListener(null);
    }


    /**
     * Takes a time in ms and formats it with the mm:ss pattern through DateUtil.
     */
    private String formatTime(long time) {
        return DateUtil.formatTime("mm:ss", time);
    }
}
