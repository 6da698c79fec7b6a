// Stand-in for the JiaoZi video player (cn.jzvd, 6.4 API): the default engine, on
// android.media.MediaPlayer. The player is made on the main thread, so its callbacks arrive there
// and go straight to the current player.
package cn.jzvd;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

/**
 * Builds a new MediaPlayer from jzDataSource in prepare() and drops it in release(), so between a
 * release and the next prepare the controls do nothing and the getters give 0. Each MediaPlayer
 * callback goes to JzvdMgr.getCurrentJzvd() when one is set. An open failure is posted to the main
 * looper and reported only if mediaPlayer is still that same player, so a release or newer prepare
 * before it runs silences it.
 */
public class JZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;

    @Override
    public void prepare() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        mediaPlayer.setLooping(jzDataSource.looping);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            Object url = jzDataSource.getCurrentUrl();
            mediaPlayer.setDataSource(context, Uri.parse(String.valueOf(url)), jzDataSource.headerMap);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A source that cannot be opened fails like a broken stream: reported after this call.
            Log.e(Jzvd.TAG, "cannot open " + jzDataSource.getCurrentUrl(), e);
            final MediaPlayer failed = mediaPlayer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failed == mediaPlayer) {
                    onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // MediaPlayer changes speed from API 23 on; below that the media keeps its own speed.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.setBufferProgress(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onError(what, extra);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onVideoSizeChanged(width, height);
        }
    }
}
