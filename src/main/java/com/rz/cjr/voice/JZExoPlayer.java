package com.rz.cjr.voice;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * Media engine the video screens hand to Jzvd.setMediaInterface. It plays the signed URL of the
 * data source with its headers (the Referer the players add) on ExoPlayer, and reports back to
 * the current player. The player is built on the thread that prepares (the main thread), so its
 * events arrive there.
 *
 * The playback speed is kept here as a setting: the players call setSpeed whenever playback
 * starts and after a speed choice, and a newly prepared media starts with the last one.
 */
public class JZExoPlayer extends JZMediaInterface implements Player.Listener {

    /** How often the buffered share is reported while a media is open, as MediaPlayer does. */
    private static final long BUFFER_REPORT_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable bufferReport = new Runnable() {
        @Override
        public void run() {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (exoPlayer != null && jzvd != null) {
                jzvd.setBufferProgress(exoPlayer.getBufferedPercentage());
            }
            mainHandler.postDelayed(this, BUFFER_REPORT_MS);
        }
    };
    private SimpleExoPlayer exoPlayer;
    private float speed = 1f;
    /** The first ready state is the end of preparing; later ones end a seek when one was asked. */
    private boolean prepared;
    private boolean seeking;

    @Override
    public void prepare() {
        exoPlayer = new SimpleExoPlayer.Builder(context)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.CONTENT_TYPE_MOVIE)
                        .build(), false)
                .build();
        prepared = false;
        seeking = false;
        // Every request for the media carries the headers; redirects to https are followed as
        // MediaPlayer follows them.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setDefaultRequestProperties(jzDataSource.headerMap)
                .setAllowCrossProtocolRedirects(true);
        String url = String.valueOf(jzDataSource.getCurrentUrl());
        exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, http))
                .createMediaSource(MediaItem.fromUri(Uri.parse(url))));
        exoPlayer.setRepeatMode(jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        exoPlayer.addListener(this);
        exoPlayer.prepare();
        mainHandler.post(bufferReport);
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /** Playing as MediaPlayer means it: started and not ended or failed, also while it buffers. */
    @Override
    public boolean isPlaying() {
        if (exoPlayer == null || !exoPlayer.getPlayWhenReady()) {
            return false;
        }
        int state = exoPlayer.getPlaybackState();
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            seeking = true;
            exoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        mainHandler.removeCallbacks(bufferReport);
        if (exoPlayer != null) {
            SimpleExoPlayer old = exoPlayer;
            exoPlayer = null;
            old.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    /** 0 while the length is not known yet. */
    @Override
    public long getDuration() {
        if (exoPlayer == null || exoPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return exoPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd == null) {
            return;
        }
        if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else if (seeking) {
                seeking = false;
                jzvd.onSeekComplete();
            }
        } else if (state == Player.STATE_ENDED) {
            jzvd.onAutoCompletion();
        }
    }

    /** Reported as MediaPlayer's unknown error, with the kind of failure as the extra code. */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, error.type);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    }
}
