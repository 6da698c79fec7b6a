package com.rz.cjr.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalvonor.common_lib.base.net.RetrofitManager;
import com.rz.cjr.ServiceApi;
import com.rz.cjr.theater.bean.MovieBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one audio player of the app: plays the narrated audio of a programme list
 * (AudioPlayActivity) and single recordings (legal aid screens) on android.media.MediaPlayer, and
 * reports to the OnPlayerEventListener of the screen that set it up last.
 *
 * A track's audioUrl is either played as it is (setSign(false): local recordings, public URLs) or
 * first sent to the getVideoSign endpoint like the video URLs, and the signed URL it returns is
 * played (the default). With loop on (the default) a finished track is followed by the next one
 * of the list, wrapping round at the end; with loop off the player stops after it.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * How far forWard and backWard jump, in milliseconds.
     */
    private static final int SKIP_MS = 15000;
    /**
     * How often the position is published to the listener while playing, in milliseconds.
     */
    private static final long PUBLISH_INTERVAL_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MovieBean.programItemVoListBean.VoListBean> musicList = new ArrayList<>();

    private Context context;
    private MediaPlayer mediaPlayer;
    private OnPlayerEventListener listener;
    private Disposable signRequest;

    private int state = STATE_IDLE;
    /**
     * Index in musicList of the track playing, preparing or paused, or played last.
     */
    private int position;
    private boolean loop = true;
    private boolean sign = true;

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            if (listener != null) {
                listener.onPublish(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PUBLISH_INTERVAL_MS);
        }
    };

    private static final class Holder {
        private static final AudioPlayer INSTANCE = new AudioPlayer();
    }

    public static AudioPlayer get() {
        return Holder.INSTANCE;
    }

    private AudioPlayer() {
    }

    /**
     * Called by each screen before it uses the player. It creates the MediaPlayer once and puts
     * loop and sign back to their defaults (both on), so a setting one screen made does not carry
     * over to the next.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        loop = true;
        sign = true;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "playback error " + what + ", " + extra);
                stopPlayer();
                // Handled here, so MediaPlayer does not report a completion as well.
                return true;
            });
        }
    }

    public void setPlayerEventListener(OnPlayerEventListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the list a single track, e.g. a recording to listen to.
     */
    public void setMusic(MovieBean.programItemVoListBean.VoListBean music) {
        musicList.clear();
        musicList.add(music);
    }

    public void setMusicList(List<MovieBean.programItemVoListBean.VoListBean> list) {
        musicList.clear();
        musicList.addAll(list);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Whether audioUrl must be signed by the server before it can be played.
     */
    public void setSign(boolean sign) {
        this.sign = sign;
    }

    /**
     * Plays the track at position from its start, at normal speed, dropping whatever was playing.
     * The listener hears onChange at once (the player then counts as preparing) and onPlayerStart
     * once the audio runs.
     */
    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        resetPlayer();
        this.position = position;
        MovieBean.programItemVoListBean.VoListBean music = musicList.get(position);
        state = STATE_PREPARING;
        if (listener != null) {
            listener.onChange(music);
        }
        if (sign) {
            requestSignedUrl(music.getAudioUrl());
        } else {
            prepare(music.getAudioUrl());
        }
    }

    /**
     * The play button: pauses a playing track, resumes a paused one, cancels one still preparing,
     * and otherwise plays the track at position.
     */
    public void playPause(int position) {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            play(position);
        }
    }

    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        play((position + 1) % musicList.size());
    }

    public void prev() {
        if (musicList.isEmpty()) {
            return;
        }
        play((position - 1 + musicList.size()) % musicList.size());
    }

    /**
     * Jumps SKIP_MS ahead, at most to the end of the track.
     */
    public void forWard() {
        if (isPlaying() || isPausing()) {
            seekTo(Math.min(mediaPlayer.getCurrentPosition() + SKIP_MS, mediaPlayer.getDuration()));
        }
    }

    /**
     * Jumps SKIP_MS back, at most to the start of the track.
     */
    public void backWard() {
        if (isPlaying() || isPausing()) {
            seekTo(Math.max(mediaPlayer.getCurrentPosition() - SKIP_MS, 0));
        }
    }

    /**
     * Moves a playing or paused track to msec and publishes the new position at once, so a
     * paused screen shows it too.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            if (listener != null) {
                listener.onPublish(msec);
            }
        }
    }

    /**
     * Sets the rate of the track that is playing (1 is normal). A new track starts at normal
     * speed again. MediaPlayer changes speed from API 23 on; below that the call does nothing.
     */
    public void speed(float speed) {
        if (isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    /**
     * Stops and forgets the current track (a sign request still under way is dropped). The
     * listener hears onPlayerPause if anything was playing, preparing or paused.
     */
    public void stopPlayer() {
        if (state == STATE_IDLE) {
            return;
        }
        resetPlayer();
        if (listener != null) {
            listener.onPlayerPause();
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    /**
     * Position of the current track in milliseconds; 0 while nothing is playing or paused.
     */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void requestSignedUrl(String audioUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", audioUrl);
        signRequest = RetrofitManager.getInstance().getServiceApi(ServiceApi.class)
                .getVideoSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    signRequest = null;
                    prepare(response.getResult());
                }, throwable -> {
                    signRequest = null;
                    Log.e(TAG, "cannot sign " + audioUrl, throwable);
                    stopPlayer();
                });
    }

    private void prepare(String url) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + url, e);
            stopPlayer();
        }
    }

    private void onPrepared() {
        if (isPreparing()) {
            startPlayer();
        }
    }

    private void onCompletion() {
        handler.removeCallbacks(publishRunnable);
        state = STATE_IDLE;
        if (listener != null) {
            listener.onPlayerComplete();
        }
        if (loop) {
            next();
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.removeCallbacks(publishRunnable);
        handler.post(publishRunnable);
        if (listener != null) {
            listener.onPlayerStart();
        }
    }

    private void pausePlayer() {
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        if (listener != null) {
            listener.onPlayerPause();
        }
    }

    /**
     * Back to idle with no source: drops a pending sign request and stops publishing.
     */
    private void resetPlayer() {
        if (signRequest != null) {
            signRequest.dispose();
            signRequest = null;
        }
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
    }
}
