// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the player view and its state machine
// (normal, preparing, playing, pause, auto-complete, error). One media engine (JZMediaManager) is
// shared; the player that holds it is a floor of JzvdMgr. Fullscreen puts a second player of the same
// class over the activity's content view and hands the picture over to it.
package cn.jzvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "JZVD";

    /** Screen modes given to setUp: 0 in a page, 1 in a list row, 2 fullscreen. */
    public static final int SCREEN_FULLSCREEN = 2;

    static final int CURRENT_STATE_IDLE = -1;
    static final int CURRENT_STATE_NORMAL = 0;
    static final int CURRENT_STATE_PREPARING = 1;
    static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    static final int CURRENT_STATE_PLAYING = 3;
    static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Event numbers passed to onEvent. */
    static final int EVENT_CLICK_START = 0;
    static final int EVENT_CLICK_PAUSE = 3;
    static final int EVENT_CLICK_RESUME = 4;
    static final int EVENT_ENTER_FULLSCREEN = 7;
    static final int EVENT_QUIT_FULLSCREEN = 8;

    static final int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    static final int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private static final long PROGRESS_INTERVAL = 300;

    /** Positions are saved on pause and release and resumed on the next prepare. */
    public static boolean SAVE_PROGRESS = true;
    /** The mobile-network warning was accepted (or is not wanted): start without asking. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /** State of the current player when its page was paused, so resume restarts only what played. */
    private static int ON_PLAY_PAUSE_TMP_STATE = CURRENT_STATE_IDLE;

    /** Another app taking the audio pauses the playing player. */
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null && jzvd.currentState == CURRENT_STATE_PLAYING) {
                JZMediaManager.pause();
                jzvd.onStatePause();
            }
        }
    };

    public int currentState = CURRENT_STATE_IDLE;
    public int currentScreen = -1;
    public JZDataSource jzDataSource;
    public int positionInList = -1;
    /** Where the next prepare starts, in ms; 0 means the saved progress (if any). */
    public long seekToInAdvance = 0;
    /** Seek bar position (0..100) of a seek the user made that the media has not finished, else -1. */
    public int seekToManulPosition = -1;

    public ImageView startButton;
    /** The same start/pause button as startButton. */
    public ImageView mStartButton;
    public ImageView fullscreenButton;
    public SeekBar bottomSeekProgress;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean touchingProgressBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                int progress = duration <= 0 ? 0 : (int) (position * 100 / duration);
                onProgress(progress, position, duration);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        mStartButton = startButton;
        fullscreenButton = findViewById(R.id.fullscreen);
        bottomSeekProgress = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        topContainer = findViewById(R.id.layout_top);
        textureViewContainer = findViewById(R.id.surface_container);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        bottomSeekProgress.setOnSeekBarChangeListener(this);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        // A new source for the player that plays something ends that first.
        if (this == JzvdMgr.getCurrentJzvd() && currentState != CURRENT_STATE_NORMAL) {
            releaseAllVideos();
        }
        this.jzDataSource = jzDataSource;
        this.currentScreen = screen;
        this.seekToInAdvance = 0;
        onStateNormal();
    }

    // ---- static controls used by the pages ----

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.instance().jzMediaInterface = mediaInterface;
    }

    public static void clearSavedProgress(Context context, Object id) {
        JZUtils.clearSavedProgress(context, id);
    }

    /** Page paused: a playing player pauses and remembers it played. */
    public static void goOnPlayOnPause() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd == null) {
            return;
        }
        ON_PLAY_PAUSE_TMP_STATE = jzvd.currentState;
        if (jzvd.currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            jzvd.onStatePause();
        }
    }

    /** Page resumed: what goOnPlayOnPause paused plays on. */
    public static void goOnPlayOnResume() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null && jzvd.currentState == CURRENT_STATE_PAUSE
                && ON_PLAY_PAUSE_TMP_STATE == CURRENT_STATE_PLAYING) {
            JZMediaManager.start();
            jzvd.onStatePlaying();
        }
        ON_PLAY_PAUSE_TMP_STATE = CURRENT_STATE_IDLE;
    }

    /** Leaves fullscreen; false when no player is fullscreen, so the page handles back itself. */
    public static boolean backPress() {
        Jzvd second = JzvdMgr.getSecondFloor();
        if (second == null) {
            return false;
        }
        second.onEvent(EVENT_QUIT_FULLSCREEN);
        Jzvd first = JzvdMgr.getFirstFloor();
        if (first != null) {
            first.playOnThisJzvd(second);
        } else {
            releaseAllVideos();
        }
        return true;
    }

    /** Ends every playback, releases the media and closes a fullscreen player. */
    public static void releaseAllVideos() {
        Jzvd second = JzvdMgr.getSecondFloor();
        JzvdMgr.completeAll();
        JZMediaManager.instance().positionInList = -1;
        if (second != null) {
            clearFullscreenLayout(second.getContext());
        }
    }

    // ---- playback ----

    public void startVideo() {
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ");
        JzvdMgr.completeAllExcept(this);
        initTextureView();
        addTextureView();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZMediaManager.setDataSource(jzDataSource);
        JZMediaManager.instance().positionInList = positionInList;
        if (currentScreen == SCREEN_FULLSCREEN) {
            JzvdMgr.setSecondFloor(this);
        } else {
            JzvdMgr.setFirstFloor(this);
        }
        onStatePreparing();
    }

    /** Plays another source in this player from seekToInAdvance ms, e.g. another definition. */
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        if (JzvdMgr.getCurrentJzvd() != this) {
            // Nothing plays here: the source waits for the start button.
            setUp(jzDataSource, currentScreen);
            this.seekToInAdvance = seekToInAdvance;
            return;
        }
        this.jzDataSource = jzDataSource;
        this.seekToInAdvance = seekToInAdvance;
        onStatePreparingChangingUrl();
        JZMediaManager.setDataSource(jzDataSource);
        JZMediaManager.instance().prepare(getContext());
    }

    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new JZTextureView(getContext().getApplicationContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    public void addTextureView() {
        JZTextureView textureView = JZMediaManager.textureView;
        if (textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(textureView, layoutParams);
    }

    private static void removeTextureView() {
        JZTextureView textureView = JZMediaManager.textureView;
        if (textureView != null && textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        JZMediaManager.textureView = null;
        JZMediaManager.releaseSurface();
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            try {
                return JZMediaManager.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        try {
            return JZMediaManager.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    // ---- media events (from the engine) ----

    public void onPrepared() {
        onStatePrepared();
        JZMediaManager.start();
        onStatePlaying();
    }

    /** Natural end of the media. A fullscreen player closes. */
    public void onAutoCompletion() {
        onStateAutoComplete();
        JZUtils.clearSavedProgress(getContext(), jzDataSource.progressKey());
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (currentScreen == SCREEN_FULLSCREEN) {
            backPress();
        }
    }

    /**
     * This player stops showing the media (released, or another one starts). The position is saved
     * first; the media itself is released by the caller afterwards, so it can still be asked here.
     */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            JZUtils.saveProgress(getContext(), jzDataSource.progressKey(), getCurrentPositionWhenPlaying());
        }
        cancelTimers();
        onStateNormal();
        removeTextureView();
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
        // -38 is a call made in the wrong state, not a failure of the media.
        if (what == -38 || extra == -38) {
            return;
        }
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public void onSeekComplete() {
        seekToManulPosition = -1;
    }

    public void setBufferProgress(int bufferProgress) {
        bottomSeekProgress.setSecondaryProgress(bufferProgress);
    }

    public void onVideoSizeChanged(int width, int height) {
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        if (JZMediaManager.textureView != null) {
            JZMediaManager.textureView.setVideoSize(width, height);
        }
    }

    /** position and duration in ms, progress in percent of the duration. */
    public void onProgress(int progress, long position, long duration) {
        if (!touchingProgressBar && seekToManulPosition == -1) {
            bottomSeekProgress.setProgress(progress);
        }
        currentTimeTextView.setText(JZUtils.stringForTime(position));
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
    }

    public void resetProgressAndTime() {
        bottomSeekProgress.setProgress(0);
        bottomSeekProgress.setSecondaryProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    /** A user action on the player (start, pause, resume, fullscreen); written to the log. */
    public void onEvent(int type) {
        Log.i(TAG, "onEvent " + type + " [" + this.hashCode() + "] ");
    }

    // ---- states ----

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    /** Opens the source given to JZMediaManager.setDataSource, if it is not open yet. */
    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
        JZMediaManager.instance().prepare(getContext());
    }

    public void onStatePreparingChangingUrl() {
        currentState = CURRENT_STATE_PREPARING_CHANGING_URL;
        cancelProgressTimer();
    }

    /** Prepared, not yet started: seeks to seekToInAdvance, else to the saved progress. */
    public void onStatePrepared() {
        if (seekToInAdvance != 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        } else if (SAVE_PROGRESS) {
            long saved = JZUtils.getSavedProgress(getContext(), jzDataSource.progressKey());
            if (saved != 0) {
                JZMediaManager.seekTo(saved);
            }
        }
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
        JZUtils.saveProgress(getContext(), jzDataSource.progressKey(), getCurrentPositionWhenPlaying());
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        bottomSeekProgress.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    /** Shows a state taken over from another player (fullscreen and back); the media is not touched. */
    void setState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                onStateNormal();
                break;
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PREPARING_CHANGING_URL:
                onStatePreparingChangingUrl();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            default:
                break;
        }
    }

    // ---- fullscreen ----

    /** The fullscreen button: the same kind of player takes the media over the whole activity. */
    public void startWindowFullscreen() {
        Jzvd jzvd = addFullscreenPlayer(getContext(), getClass());
        jzvd.setUp(jzDataSource, SCREEN_FULLSCREEN);
        jzvd.seekToInAdvance = seekToInAdvance;
        cancelTimers();
        if (JZMediaManager.textureView != null) {
            jzvd.addTextureView();
        }
        JzvdMgr.setSecondFloor(jzvd);
        jzvd.setState(currentState);
    }

    /** Back from fullscreen: this page player takes over the media and state of the fullscreen one. */
    void playOnThisJzvd(Jzvd fullscreen) {
        fullscreen.cancelTimers();
        JzvdMgr.setSecondFloor(null);
        clearFullscreenLayout(getContext());
        jzDataSource = fullscreen.jzDataSource;
        seekToInAdvance = fullscreen.seekToInAdvance;
        if (JZMediaManager.textureView != null) {
            addTextureView();
        }
        setState(fullscreen.currentState);
    }

    /** A tilt that turns the device on its side sends the playing player to fullscreen. */
    public void autoFullscreen() {
        if (currentState == CURRENT_STATE_PLAYING && currentScreen != SCREEN_FULLSCREEN) {
            onEvent(EVENT_ENTER_FULLSCREEN);
            startWindowFullscreen();
        }
    }

    /** Adds a new player of that class (built with its (Context) constructor) over the content view. */
    static Jzvd addFullscreenPlayer(Context context, Class<?> playerClass) {
        ViewGroup content = JZUtils.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View old = content.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            content.removeView(old);
        }
        Jzvd jzvd;
        try {
            jzvd = (Jzvd) playerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + playerClass.getName(), e);
        }
        jzvd.setId(R.id.jz_fullscreen_id);
        content.addView(jzvd, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        JZUtils.setRequestedOrientation(context, FULLSCREEN_ORIENTATION);
        JZUtils.setSystemBarsHidden(context, true);
        return jzvd;
    }

    static void clearFullscreenLayout(Context context) {
        Activity activity = JZUtils.scanForActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View fullscreen = content.findViewById(R.id.jz_fullscreen_id);
        if (fullscreen != null) {
            content.removeView(fullscreen);
        }
        JZUtils.setRequestedOrientation(context, NORMAL_ORIENTATION);
        JZUtils.setSystemBarsHidden(context, false);
    }

    // ---- clicks and seek bar ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            onClickStart();
        } else if (id == R.id.fullscreen) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                return;
            }
            if (currentScreen == SCREEN_FULLSCREEN) {
                backPress();
            } else {
                onEvent(EVENT_ENTER_FULLSCREEN);
                startWindowFullscreen();
            }
        }
    }

    private void onClickStart() {
        Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
        if (url == null || TextUtils.isEmpty(url.toString())) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                String path = url.toString();
                if (!path.startsWith("file") && !path.startsWith("/")
                        && !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(EVENT_CLICK_START);
                break;
            case CURRENT_STATE_PLAYING:
                onEvent(EVENT_CLICK_PAUSE);
                JZMediaManager.pause();
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                onEvent(EVENT_CLICK_RESUME);
                JZMediaManager.start();
                onStatePlaying();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                startVideo();
                onEvent(EVENT_CLICK_START);
                break;
            default:
                break;
        }
    }

    /** On a mobile network the first start asks whether to use it. */
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.tips_not_wifi)
                .setPositiveButton(R.string.tips_not_wifi_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    WIFI_TIP_DIALOG_SHOWED = true;
                    startVideo();
                    onEvent(EVENT_CLICK_START);
                })
                .setNegativeButton(R.string.tips_not_wifi_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeTextView.setText(JZUtils.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        seekToManulPosition = seekBar.getProgress();
        JZMediaManager.seekTo(seekBar.getProgress() * getDuration() / 100);
        if (currentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    // ---- timers ----

    void startProgressTimer() {
        cancelProgressTimer();
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    /** Stops everything this player has scheduled. */
    void cancelTimers() {
        cancelProgressTimer();
    }

    /**
     * Accelerometer listener a page registers: holding the device on its side sends the playing
     * player to fullscreen (at most every two seconds).
     */
    public static class JZAutoFullscreenListener implements SensorEventListener {

        private long lastSwitchTime;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            // On its side, gravity lies mostly along x.
            if (Math.abs(x) > 7.5f && Math.abs(y) < 5f) {
                long now = System.currentTimeMillis();
                if (now - lastSwitchTime > 2000) {
                    lastSwitchTime = now;
                    Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                    if (jzvd != null) {
                        jzvd.autoFullscreen();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
