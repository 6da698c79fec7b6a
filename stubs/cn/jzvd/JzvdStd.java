// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the standard player with its controls
// (start button, bottom bar with seek bar and times, top bar with back, title, battery and time,
// loading circle, thumb, retry). The layout is the library's jz_layout_std unless a subclass gives
// its own with the same ids. The app's fork adds startFullscreen with a record id and watch time.
package cn.jzvd;

import android.content.Context;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reduced standard player: each state callback sets the seven control visibilities at once, and a
 * handler task hides the controls 2.5 s after the last touch, but only while playing; unlike the
 * library's JzvdStd it has no mobile-network tip dialog, no seek, volume or brightness dialogs
 * while dragging, and no clarity switch.
 */
public class JzvdStd extends Jzvd {

    private static final long DISMISS_CONTROL_VIEW_DELAY = 2500;

    public ImageView backButton;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public LinearLayout batteryTimeLayout;
    public ImageView batteryLevel;
    public TextView videoCurrentTime;
    public TextView replayTextView;
    public LinearLayout retryLayout;

    private final Runnable dismissControlViewTask = () -> {
        if (currentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingClear();
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the source in a new fullscreen player of that class (it needs a (Context) constructor).
     * Playback starts at watchTime (ms, as text; empty for none) or at the progress saved for id,
     * whichever is later. Back closes the player.
     */
    public static void startFullscreen(Context context, Class _class, JZDataSource jzDataSource, Object id, String watchTime) {
        Jzvd jzvd = addFullscreenPlayer(context, _class);
        jzvd.setUp(jzDataSource, SCREEN_FULLSCREEN);
        long watched = TextUtils.isEmpty(watchTime) ? 0 : Long.parseLong(watchTime);
        jzvd.seekToInAdvance = Math.max(watched, JZUtils.getRecrodProgress(context, id));
        JzvdMgr.setSecondFloor(jzvd);
        jzvd.startButton.performClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        backButton = findViewById(R.id.back);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        loadingProgressBar = findViewById(R.id.loading);
        titleTextView = findViewById(R.id.title);
        thumbImageView = findViewById(R.id.thumb);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        batteryLevel = findViewById(R.id.battery_level);
        videoCurrentTime = findViewById(R.id.video_current_time);
        replayTextView = findViewById(R.id.replay_text);
        retryLayout = findViewById(R.id.retry_layout);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        findViewById(R.id.retry_btn).setOnClickListener(this);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
        if (currentScreen == SCREEN_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(View.VISIBLE);
            batteryTimeLayout.setVisibility(View.VISIBLE);
            setSystemTimeAndBattery();
        } else {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(View.GONE);
            batteryTimeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            if (currentState == CURRENT_STATE_NORMAL) {
                startButton.performClick();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (id == R.id.surface_container) {
            onClickUiToggle();
            startDismissControlViewTimer();
        } else if (id == R.id.back) {
            backPress();
        } else if (id == R.id.retry_btn) {
            startVideo();
        }
    }

    /** A tap on the picture shows the controls, or hides them when they show. */
    private void onClickUiToggle() {
        // A tap while preparing changes nothing here, whereas the library's JzvdStd shows the
        // preparing controls; the library also refreshes the clock and battery level each time the
        // controls reappear, which this stub does only in setUp.
        boolean shown = bottomContainer.getVisibility() == View.VISIBLE;
        if (currentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            bottomContainer.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    // ---- states ----

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    @Override
    public void onStatePreparingChangingUrl() {
        super.onStatePreparingChangingUrl();
        titleTextView.setText(jzDataSource.title);
        loadingProgressBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        cancelDismissControlViewTimer();
        changeUiToPlayingShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
        bottomProgressBar.setProgress(100);
    }

    // ---- progress ----

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (seekToManulPosition == -1) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startDismissControlViewTimer();
    }

    // ---- controls ----

    /** Idle: thumb and start button, no bottom bar. */
    public void changeUiToNormal() {
        setAllControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    /** Playing with the controls hidden: only the thin progress line shows. */
    public void changeUiToPlayingClear() {
        setAllControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    private void changeUiToPlayingShow() {
        setAllControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    private void setAllControlsVisibility(int topCon, int bottomCon, int startBtn, int loadingPro,
                                          int thumbImg, int bottomPro, int retryLayoutVis) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        retryLayout.setVisibility(retryLayoutVis);
    }

    private void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    /** While playing, the controls hide a while after the last touch. */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissControlViewTask, DISMISS_CONTROL_VIEW_DELAY);
    }

    void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlViewTask);
    }

    @Override
    void cancelTimers() {
        super.cancelTimers();
        cancelDismissControlViewTimer();
    }

    /** Fullscreen top bar: clock and battery level at the time it opens. */
    private void setSystemTimeAndBattery() {
        videoCurrentTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        BatteryManager batteryManager = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        int percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (percent < 15) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
        } else if (percent < 40) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
        } else if (percent < 60) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
        } else if (percent < 80) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
        } else if (percent < 95) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
        } else {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
        }
    }
}
